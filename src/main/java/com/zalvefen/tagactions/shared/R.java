package com.zalvefen.tagactions.shared;

public final class R {
  private R() {}
}
