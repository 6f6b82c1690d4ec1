/*
 * Pager adapter that serves fragments from a list the caller supplies and builds icon-only tabs.
 * getCount is fixed at PAGE_COUNT, and getItem indexes the list directly, so the list must hold at
 * least four fragments.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.CustomBragView;

import java.util.ArrayList;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must not exceed the fragment list size or the length of tabIcons, or getItem and getTabView
     * throw IndexOutOfBounds for the highest positions.
     */
    final int PAGE_COUNT = 4;
    private Context context;
    ArrayList<Fragment> listFragment;
    public SampleFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> pListFragment) {
        super(fm);
        this.context = context;
        // The reference is stored, so later changes to the caller's list change what getItem
        // returns.
        listFragment = pListFragment;
    }

    // Set the tab icons
    int tabIcons[] = {R.drawable.lite_face_ic_newsfeed_24dp_miniface
            , R.drawable.lite_face_ic_group_white_24dp_miniface
            , R.drawable.lite_face_ic_public_white_24dp_miniface
            , R.drawable.lite_face_ic_menu_white_24dp_miniface};

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    /**
     * Builds the icon tab for a position; position must be 0..3 to index tabIcons. The icon is
     * tinted grey and its badge hidden.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab_miniface, null);

        CustomBragView img = (CustomBragView) v.findViewById(R.id.imgTab);
        ImageView imageView = img.getImgMain();
        // The grey filter tints every tab icon the same, whatever the drawable's own colours.
        imageView.setColorFilter(Color.parseColor("#FF636363"));

        img.setImageMain(tabIcons[position]);
        img.hideBragView();

        return v;
    }

}
