package com.fenbevex.newsapps.view.login;

import androidx.fragment.app.Fragment;

/**
 * A sign-in form; the host's submit button calls submit.
 */
public abstract class BaseFormFragment extends Fragment {

    public abstract void submit();
}
