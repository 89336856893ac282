// A stand-in for the Unity ads SDK's banner size, which is not served: it keeps nothing, as the banner stand-in shows nothing.
package com.unity3d.services.banners;

public class UnityBannerSize
{
    public UnityBannerSize(int width, int height)
    {
    }
}
