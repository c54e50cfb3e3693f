/*
 * Base ad listener that stores a context and leaves each callback empty. The activities use it
 * directly as the banner listener, or subclass it for interstitial callbacks and call super.
 */
package com.taltatec;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener
{
	private Context mContext;

	public ToastAdListener(Context context)
	{
		this.mContext = context;
	}

	@Override
	public void onAdLoaded()
	{
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		switch (errorCode)
		{

		}
	}

	@Override
	public void onAdOpened()
	{

	}

	@Override
	public void onAdClosed()
	{

	}

	@Override
	public void onAdLeftApplication()
	{

	}
};
