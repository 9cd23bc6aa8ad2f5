/*
 * Holds the values for registering an account. E-mail and password are fixed when the object is
 * built. Names, zip code and username are set afterwards and stay null until then. Nothing is
 * validated here, so empty or null values pass through unchanged.
 */
package com.fenbevex.userhub.model;

/**
 * What a new account is registered with; only e-mail and password are required.
 */
public class UserHubRegisterOptions {
    private final String email;
    private final String password;
    private String firstName;
    private String lastName;
    private String zipCode;
    private String username;

    public UserHubRegisterOptions(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
