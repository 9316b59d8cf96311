/*
 * Supplies intro pages to a ViewPager from an array of layout IDs, one page per ID. Each page is
 * inflated into the container when requested and removed when destroyed, and the view itself
 * serves as the page key. The page at position 1 has a start button that opens PermissionActivity,
 * marks first launch as done, and finishes the host, so the context must be an Activity.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.PermissionActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.PrefManager;

public class IntroAdapter extends PagerAdapter {

    public Context mContext;
    public PrefManager mPrefmanager;
    public LayoutInflater mLayout;
    public int[] mLayouts;

    /**
     * The layout array is kept by reference, and its length is the page count.
     */
    public IntroAdapter(Context mContext, int[] mLayouts) {
        this.mContext = mContext;
        this.mLayouts = mLayouts;
    }

    @Override
    public int getCount() {
        return mLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Both fields are replaced on every page; the start listener reads mPrefmanager when
        // clicked.
        mPrefmanager = new PrefManager(mContext);
        mLayout = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mLayoutView = mLayout.inflate(mLayouts[position], container, false);
        container.addView(mLayoutView);

        // Only the second page is wired up, and its layout must contain R.id.tv_start.
        if (position == 1) {
            View startWork = mLayoutView.findViewById(R.id.tv_start);
            startWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent permissionIntent = new Intent(mContext, PermissionActivity.class);
                    mContext.startActivity(permissionIntent);
                    // The first-launch flag is cleared after the permission screen starts and
                    // before the host activity finishes.
                    mPrefmanager.setFirstTimeLaunch(false);
                    ((Activity) mContext).finish();
                }
            });
        }

        return mLayoutView;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
    }
}
