package app.ads.admob

import com.google.android.gms.ads.AdRequest

// Other names that the ads code gives to this package's classes.
typealias AdmobInterstitialAdvertisement = InterstitialAdvertisement
typealias RewardedAdLoadListener = RewardedLoadCallback
typealias RewardedInterstitialAdLoadListener = RewardedInterstitialLoadCallback
typealias AdRequestBuilder = AdRequest.Builder
