package cn.alletia.adsdk.demo.cp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
