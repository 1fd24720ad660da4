/* Stand-in for the ad SDK: the banner ad listener. */
package cn.alletia.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
