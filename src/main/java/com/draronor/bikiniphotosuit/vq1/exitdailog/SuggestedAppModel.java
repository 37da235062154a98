/*
 * Plain public fields for one suggested app: texts, image addresses, store link and package name.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

public class SuggestedAppModel {
  public String description;
  public String appName;
  public String icon;
  public String pubName;
  public String promotionPhoto;
  public String promotionLink;
  public String rating;
  public String installs;
  public String packageName;
}
