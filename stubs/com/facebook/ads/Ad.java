// Stand-in for Facebook Audience Network's Ad: ads are a service that is not rebuilt here.
package com.facebook.ads;

/**
 * Empty here, whereas the library's Ad declares destroy().
 */
public interface Ad {
}
