package com.ralravel.technocracy;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
