/* Stand-in for the ad SDK: the insert ad listener. */
package cn.alletia.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
