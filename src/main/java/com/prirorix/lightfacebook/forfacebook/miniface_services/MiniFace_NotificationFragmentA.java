/*
 * Binds the base page to the notifications link, which loads on start and on retry, with the
 * header hidden once each page finishes.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_services;

import com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd.MiniFace_BaseFragment2;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

/**
 * The notifications page.
 */
public class MiniFace_NotificationFragmentA extends MiniFace_BaseFragment2 {
    public MiniFace_NotificationFragmentA() {
        super(MiniFace_Var.LINK_NEW_NOTIFICATIONS);
    }
}
