package us.zoom.sdk;

/**
 * Holds one disclaimer. Every field is set once in the constructor and never changed afterwards.
 * Any argument may be null.
 */
public class DisclaimerInfo {

  private String mLanguage;
  private String mTitle;
  private String mDescription;
  private String mLinkUrl;
  private String mLinkText;

  public DisclaimerInfo(String language, String title, String description, String linkUrl, String linkText) {
    mLanguage = language;
    mTitle = title;
    mDescription = description;
    mLinkUrl = linkUrl;
    mLinkText = linkText;
  }

  /** @Return The content of this disclaimer. */
  public String getDescription() {
    return mDescription;
  }

  /**
   * Get the language of this disclaimer.
   */
  public String getLanguage() {
    return mLanguage;
  }
  /** @Return The text of the URL for this disclaimer. */
  public String getLinkText() {
    return mLinkText;
  }
  /** @Return The URL for this disclaimer. */
  public String getLinkUrl() {
    return mLinkUrl;
  }
  /** @Return The title of this disclaimer. */
  public String getTitle() {
    return mTitle;
  }

  @Override
  public String toString() {

    // A null field prints as the word null inside quotes, so in logs it looks the same as the
    // string "null".
    return "DisclaimerInfo{" +
        "mLanguage='" + mLanguage + '\'' +
        ", mTitle='" + mTitle + '\'' +
        ", mDescription='" + mDescription + '\'' +
        ", mLinkUrl='" + mLinkUrl + '\'' +
        ", mLinkText='" + mLinkText + '\'' +
        '}';
  }
}
