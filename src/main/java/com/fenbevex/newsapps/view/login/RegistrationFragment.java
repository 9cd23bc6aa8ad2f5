/*
 * Shows the registration form of eight text fields and reports its input to the hosting activity
 * through RegistrationDelegate. onAttach casts the context to the delegate, and onCreateView finds
 * and tints every field with the same colour. When the activity calls submit, every field's
 * current text is read and passed to delegate.register in the interface's parameter order.
 */
package com.fenbevex.newsapps.view.login;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class RegistrationFragment extends BaseFormFragment {

    /**
     * Assigned in onAttach; stays null when the host does not implement RegistrationDelegate.
     */
    private RegistrationDelegate delegate;

    /**
     * The register_fragment layout is searched for each field's id; an id missing from that layout
     * would make the tint call on the following line fail.
     */
    private Button alreadyHaveAccountButton;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText zipCodeEditText;
    private EditText usernameEditText;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private EditText brandEditText;
    private EditText campaignEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so a container's layout params do not apply to the root.
        View view = inflater.inflate(R.layout.register_fragment, null);
        // Read once and applied to all eight fields, so every field uses the same colour.
        int color = ContextCompat.getColor(getActivity(), R.color.station_secondary_color);
        emailEditText = view.findViewById(R.id.register_email_edt);
        emailEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        passwordEditText  = view.findViewById(R.id.password_edt);
        passwordEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        campaignEditText  = view.findViewById(R.id.campaign_edt);
        campaignEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        zipCodeEditText  = view.findViewById(R.id.zip_code_edt);
        zipCodeEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        usernameEditText  = view.findViewById(R.id.username_edt);
        usernameEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        firstNameEditText  = view.findViewById(R.id.first_name_edt);
        firstNameEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        lastNameEditText  = view.findViewById(R.id.last_name_edt);
        lastNameEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        brandEditText  = view.findViewById(R.id.brand_edt);
        brandEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return view;
    }

    @Override
    public void submit() {
        // Every field's text is read as typed, with no trimming or checks; an empty field becomes
        // an empty string.
        String email = this.emailEditText.getText().toString();
        String pass = this.passwordEditText.getText().toString();
        String zip = this.zipCodeEditText.getText().toString();
        String firstName = this.firstNameEditText.getText().toString();
        String lastName = this.lastNameEditText.getText().toString();
        String brand = this.brandEditText.getText().toString();
        String campaign = this.campaignEditText.getText().toString();
        String username = this.usernameEditText.getText().toString();

        // The argument order must match RegistrationDelegate.register: email, password, zip, first
        // name, last name, brand, campaign, then username. Swapping two String arguments would
        // still compile but send values to the wrong parameters.
        delegate.register(email, pass, zip, firstName, lastName, brand, campaign, username);
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that does not implement the interface is tolerated at attach time, leaving
            // delegate unset.
            delegate = (RegistrationDelegate) context;
        }
        catch (ClassCastException castException) {
            //pass
        }
        super.onAttach(context);
    }

    /**
     * Implemented by the hosting activity, which turns the eight values into registration options
     * for its presenter.
     */
    public interface RegistrationDelegate {
        void register(String email, String pass, String zipCode,
                      String firstname, String lastname, String brand, String campaign, String username);
        void existingAccountButtonClicked(View view);
    }

}
