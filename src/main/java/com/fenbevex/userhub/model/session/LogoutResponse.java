package com.fenbevex.userhub.model.session;

/**
 * Answer of a sign-out; nothing in it is read.
 */
public class LogoutResponse {
}
