// Stand-in for Facebook Audience Network (ad service): why an ad did not load.
package com.facebook.ads;

public class AdError {
}
