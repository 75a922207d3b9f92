package com.zalvefen.tagactions;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background=0x7f020004;
    public static int window_background=0x7f020009;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_foreground=0x7f040006;
    public static int ic_launcher_monochrome=0x7f040007;
    public static int ic_stat_location=0x7f040008;
    public static int ic_stat_tag=0x7f040009;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f080000;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f090003;
    public static int background_channel_description=0x7f090004;
    public static int background_channel_name=0x7f090005;
    public static int background_notification_text=0x7f090006;
    public static int background_notification_title=0x7f090007;
    public static int location_channel_name=0x7f090016;
    public static int location_notification_stop=0x7f090017;
    public static int location_notification_text=0x7f090018;
    public static int location_notification_title=0x7f090019;
    public static int sms_location_ended=0x7f090075;
    public static int sms_location_first=0x7f090076;
    public static int sms_location_unavailable=0x7f090077;
    public static int sms_location_update=0x7f090078;

    private string() {}
  }

  public static final class style {
    public static int Theme_TagActions=0x7f0a0009;
    public static int Theme_TagActions_Invisible=0x7f0a000a;

    private style() {}
  }

  public static final class xml {
    public static int data_extraction_rules=0x7f0c0000;
    public static int nfc_tech_filter=0x7f0c0001;

    private xml() {}
  }
}
