/*
 * Holds one shared set of configuration items as public static fields, created when the JVM
 * initializes this class, in declaration order from top to bottom. Most items are built from a
 * string returned by StringDecoder.decode and a second value whose type matches the item kind:
 * int, long, float, double, boolean, string or list. Several composite items take no constructor
 * arguments at all. The fields are not final, so any class can replace an item, and every later
 * reader of that field then gets the replacement. The class itself has no code that reads or
 * changes the items after creating them.
 */
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.DeviceConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.DownloadConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.ImageConfigItem;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.ListConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.NullableStringConfigItem;
import com.kwad.sdk.core.config.item.ObjectConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config.item.SwitchConfigItem;
import com.kwad.sdk.core.config.item.ThemeConfigItem;
import com.kwad.sdk.core.config.item.TipsConfigItem;
import com.kwad.sdk.core.config.item.UrlConfigItem;
import com.kwad.sdk.core.network.ConnectionConfigurer;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 配置仓库
 */
public final class c {

  /**
   * Because the field is public, static and non-final, the reference can be reassigned from
   * anywhere. The int passed here, 20, is supplied once, while the class is being initialized.
   * Every field below follows the same pattern.
   */
  public static IntConfigItem intSetting1 = new IntConfigItem(StringDecoder.decode("", ""), 20);

  public static IntConfigItem intSetting2 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting3 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting4 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting5 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting6 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  /**
   * The int values in this block are mostly 0 or 1; 200 here, and 15 and 800 below, are among the
   * few larger literals.
   */
  public static IntConfigItem intSetting7 = new IntConfigItem(StringDecoder.decode("", ""), 200);

  public static IntConfigItem intSetting8 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting9 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting10 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting11 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting12 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting13 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting14 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting15 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting16 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting17 = new IntConfigItem(StringDecoder.decode("", ""), 15);

  public static IntConfigItem intSetting18 = new IntConfigItem(StringDecoder.decode("", ""), 800);

  /**
   * Boolean items are given a literal true or false as their second argument. Some fields further
   * down are given true, so no single starting value holds for all boolean items.
   */
  public static BooleanConfigItem boolSetting1 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * The L suffix makes the 0 literal a long, matching the long type used by the other
   * LongConfigItem fields.
   */
  public static LongConfigItem longSetting1 = new LongConfigItem(StringDecoder.decode("", ""), 0L);

  public static BooleanConfigItem boolSetting2 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting3 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting4 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting19 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static StringConfigItem stringSetting1 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting2 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static BooleanConfigItem boolSetting5 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * This item is passed null, whereas the StringConfigItem fields receive an empty string. Code
   * reading it therefore cannot treat it like those items without checking. nullableSetting2
   * further down uses a different, three-argument constructor.
   */
  public static NullableStringConfigItem nullableSetting1 = new NullableStringConfigItem(StringDecoder.decode("", ""), null);

  /**
   * new ArrayList<>(0) creates a fresh empty list with zero initial capacity at each use. Each
   * list field is therefore handed its own list object rather than one shared instance.
   */
  public static ListConfigItem listSetting1 = new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));

  public static ListConfigItem listSetting2 = new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));

  public static ListConfigItem listSetting3 = new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));

  /**
   * This and the other composite items built with no arguments get no string and no value from
   * this file. What they hold is decided entirely inside their own classes.
   */
  public static TipsConfigItem tipsConfig = new TipsConfigItem();

  public static DownloadConfigItem downloadConfig = new DownloadConfigItem();

  public static InstallActivateReminderConfigItem installActivateReminderConfig = new InstallActivateReminderConfigItem();

  public static SwitchConfigItem switchConfig = new SwitchConfigItem();

  /**
   * The UrlConfigItem has the same string-plus-value shape as the StringConfigItem fields and is
   * also passed an empty string.
   */
  public static UrlConfigItem urlSetting = new UrlConfigItem(StringDecoder.decode("", ""), "");

  /**
   * ThemeConfigItem is another no-argument composite, like the tips, download, reminder and switch
   * items just above.
   */
  public static ThemeConfigItem themeConfig = new ThemeConfigItem();

  public static IntConfigItem intSetting20 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting21 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting22 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting23 = new IntConfigItem(StringDecoder.decode("", ""), 60);

  public static IntConfigItem intSetting24 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting25 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting26 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * DeviceConfigItem is given only the decoded string, with no second value argument, unlike the
   * scalar items around it.
   */
  public static DeviceConfigItem deviceConfig = new DeviceConfigItem(StringDecoder.decode("", ""));

  public static IntConfigItem intSetting27 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting28 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting29 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting30 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting31 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting32 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting33 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting34 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting35 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static StringConfigItem stringSetting3 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting4 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting5 = new StringConfigItem(StringDecoder.decode("", ""), "");

  /**
   * Only two int values in this class are negative: -3 here and -1 for intSetting38. Code using
   * the int items cannot assume they all start non-negative.
   */
  public static IntConfigItem intSetting36 = new IntConfigItem(StringDecoder.decode("", ""), -3);

  public static BooleanConfigItem boolSetting6 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * ObjectConfigItem is constructed with no arguments, so nothing about its contents is set in
   * this file.
   */
  public static ObjectConfigItem objectConfig = new ObjectConfigItem();

  public static BooleanConfigItem boolSetting7 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting8 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting9 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting10 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting11 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting37 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * The second of the two negative int values, -1.
   */
  public static IntConfigItem intSetting38 = new IntConfigItem(StringDecoder.decode("", ""), -1);

  public static BooleanConfigItem boolSetting12 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static StringConfigItem stringSetting6 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static IntConfigItem intSetting39 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  /**
   * The value for this field comes from a method call rather than a literal.
   * ConnectionConfigurer.getDefaultUserAgent() therefore runs during this class's static
   * initialization and must be usable whenever this class is first initialized. If it, or any
   * StringDecoder.decode call, throws here, class initialization fails with
   * ExceptionInInitializerError. Every later attempt to use the class then raises
   * NoClassDefFoundError.
   */
  public static StringConfigItem userAgentSetting = new StringConfigItem(StringDecoder.decode("", ""), ConnectionConfigurer.getDefaultUserAgent());

  public static IntConfigItem intSetting40 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting41 = new IntConfigItem(StringDecoder.decode("", ""), 5);

  public static IntConfigItem intSetting42 = new IntConfigItem(StringDecoder.decode("", ""), 3);

  public static IntConfigItem intSetting43 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static BooleanConfigItem boolSetting13 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * The F suffix makes 0.3 a float literal. Without it, 0.3 would be a double.
   */
  public static FloatConfigItem floatSetting1 = new FloatConfigItem(StringDecoder.decode("", ""), 0.3F);

  /**
   * The only negative float value, -1F; the other float items are given 0.3F, 0F and 1.0f.
   */
  public static FloatConfigItem floatSetting2 = new FloatConfigItem(StringDecoder.decode("", ""), -1F);

  public static FloatConfigItem floatSetting3 = new FloatConfigItem(StringDecoder.decode("", ""), 0F);

  public static BooleanConfigItem boolSetting14 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting15 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static IntConfigItem intSetting44 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static BooleanConfigItem boolSetting16 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting45 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static BooleanConfigItem boolSetting17 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting18 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * 50L << 20 shifts 50 left by 20 bits in long arithmetic, which equals 50 × 1048576 = 52428800.
   * The L suffix makes the shift operate on a long.
   */
  public static LongConfigItem longSetting2 = new LongConfigItem(StringDecoder.decode("", ""), 50L << 20);

  /**
   * This constructor takes a third argument, false, and an empty string instead of null. It is the
   * only three-argument call in the class.
   */
  public static NullableStringConfigItem nullableSetting2 = new NullableStringConfigItem(StringDecoder.decode("", ""), "", false);

  /**
   * 1000L is passed directly as a long literal, unlike the shifted expression two fields above.
   */
  public static LongConfigItem longSetting3 = new LongConfigItem(StringDecoder.decode("", ""), 1000L);

  public static IntConfigItem intSetting46 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting47 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static BooleanConfigItem boolSetting19 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting20 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting48 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  public static IntConfigItem intSetting49 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * ImageConfigItem is built with no arguments, so its contents are decided by its own class.
   */
  public static ImageConfigItem imageConfig = new ImageConfigItem();

  public static IntConfigItem intSetting50 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * Only the decoded string is passed. Whatever value this item starts with comes from
   * LongConfigItem's one-argument constructor, not from this file.
   */
  public static LongConfigItem longSetting4 = new LongConfigItem(StringDecoder.decode("", ""));

  public static IntConfigItem intSetting51 = new IntConfigItem(StringDecoder.decode("", ""), 100);

  /**
   * 1.0f is the largest float literal here. The lowercase f suffix is equivalent to F.
   */
  public static FloatConfigItem floatSetting4 = new FloatConfigItem(StringDecoder.decode("", ""), 1.0f);

  public static IntConfigItem intSetting52 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting53 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting54 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static StringConfigItem stringSetting7 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting8 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting9 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static BooleanConfigItem boolSetting21 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static StringConfigItem stringSetting10 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static IntConfigItem intSetting55 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  /**
   * 2500 is the largest int literal passed to any item in this class.
   */
  public static IntConfigItem intSetting56 = new IntConfigItem(StringDecoder.decode("", ""), 2500);

  public static BooleanConfigItem boolSetting22 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting23 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting57 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static StringConfigItem stringSetting11 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting12 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static StringConfigItem stringSetting13 = new StringConfigItem(StringDecoder.decode("", ""), "");

  /**
   * This is the only DoubleConfigItem. 1D is a double literal equal to 1.0.
   */
  public static DoubleConfigItem doubleSetting1 = new DoubleConfigItem(StringDecoder.decode("", ""), 1D);

  public static BooleanConfigItem boolSetting24 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  /**
   * This field and the two after it are passed true, while the booleans on either side are passed
   * false.
   */
  public static BooleanConfigItem boolSetting25 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting26 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting27 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting28 = new BooleanConfigItem(StringDecoder.decode("", ""), true);

  public static BooleanConfigItem boolSetting29 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static BooleanConfigItem boolSetting30 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static IntConfigItem intSetting58 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static IntConfigItem intSetting59 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  public static BooleanConfigItem boolSetting31 = new BooleanConfigItem(StringDecoder.decode("", ""), false);

  public static StringConfigItem stringSetting14 = new StringConfigItem(StringDecoder.decode("", ""), "");

  public static IntConfigItem intSetting60 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * This list item is built the same way as the first three, with its own freshly created empty
   * list.
   */
  public static ListConfigItem listSetting4 = new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));

  public static IntConfigItem intSetting61 = new IntConfigItem(StringDecoder.decode("", ""), 1);

  /**
   * This is the last item. A field added after it is created in the same static initialization,
   * still in declaration order, with no registration step needed elsewhere in this class.
   */
  public static IntConfigItem intSetting62 = new IntConfigItem(StringDecoder.decode("", ""), 0);

  /**
   * Calling this loads the class and so creates all config items above.
   */
  public static void init() {

  }

}
