/*
 * Binds the base page to the conversation link, which loads on start and on each retry.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

/**
 * The messages page.
 */
public class MiniFace_Data extends MiniFace_BaseFragment2 {
    public MiniFace_Data() {
        super(MiniFace_Var.LINK_CONVERSATION);
    }
}
