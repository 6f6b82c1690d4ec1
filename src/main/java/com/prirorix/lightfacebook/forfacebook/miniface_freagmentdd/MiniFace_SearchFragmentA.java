/*
 * Binds the base page to the search link, which loads on start and on each retry.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

/**
 * The search page.
 */
public class MiniFace_SearchFragmentA extends MiniFace_BaseFragment2 {
    public MiniFace_SearchFragmentA() {
        super(MiniFace_Var.LINK_SEARCH);
    }
}
