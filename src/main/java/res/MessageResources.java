package res;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class MessageResources {
  private MessageResources() {}

  public static final int stickerPackDownloaded = R.string.sticker_pack_downloaded;
  public static final int stickerPackDownloadFailed = R.string.sticker_pack_download_failed;
}
