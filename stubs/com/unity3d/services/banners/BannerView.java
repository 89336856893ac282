// A stand-in for the Unity ads SDK's banner, which is not served: an empty view that loads and shows no ad.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View
{
    /**
     * Drops placementId and size, which Unity's banner uses for its ad request.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size)
    {
        super(activity);
    }

    public void load()
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // No ad is shown, so the banner takes no room.
        setMeasuredDimension(0, 0);
    }
}
