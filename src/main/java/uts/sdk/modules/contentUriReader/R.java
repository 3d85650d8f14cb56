package uts.sdk.modules.contentUriReader;

public final class R {
  private R() {}
}
