package uts.sdk.modules.msDocumentPicker;

public final class R {
  private R() {}
}
