/*
 * Shows the email and password form and reports its input to the hosting activity through
 * LoginDelegate. onAttach casts the context to the delegate. onCreateView tints the two text
 * fields and routes the forgot-password button to the delegate. When the activity calls submit,
 * the current text of both fields goes to delegate.login.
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

public class LoginFragment extends BaseFormFragment {

    /**
     * Set only in onAttach; it stays null if the context does not implement LoginDelegate.
     */
    private LoginDelegate delegate;
    private EditText emailEditText;
    private EditText passwordEditText;
    private Button needAccountButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params that a container would supply are not applied
        // to the root view.
        View view = inflater.inflate(R.layout.login_fragment, null);
        emailEditText = view.findViewById(R.id.email_edit);
        // One colour tints both text fields' backgrounds, with SRC_ATOP keeping the drawable's
        // shape.
        int color = ContextCompat.getColor(getActivity(), R.color.station_secondary_color);
        emailEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        passwordEditText  = view.findViewById(R.id.password_edt);
        passwordEditText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Button forgotPasswordButton = view.findViewById(R.id.forgot_password_btn);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.forgotPasswordButtonPressed(v);
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A context that is not a LoginDelegate is ignored here instead of failing the attach.
            delegate = (LoginDelegate) context;
        }
        catch (ClassCastException castException) {
            // pass
        }
        super.onAttach(context);
    }

    @Override
    public void submit() {
        // The raw text is sent as typed, with no trimming or validation, so empty fields arrive as
        // empty strings.
        String email = this.emailEditText.getText().toString();
        String pass = this.passwordEditText.getText().toString();
        delegate.login(email, pass);
    }

    /**
     * Implemented by the hosting activity, which receives the form data and button events.
     */
    public interface LoginDelegate {
        void login(String email, String pass);

        void needAccountButtonClicked(View view);

        void forgotPasswordButtonPressed(View view);


    }

}
