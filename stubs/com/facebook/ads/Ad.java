// Stand-in for Facebook Audience Network (ad service): an ad.
package com.facebook.ads;

public interface Ad {
}
