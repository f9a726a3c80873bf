/*
 * Represents one node of a parsed TTML subtitle tree and turns the tree into Cue objects for a
 * playback time. getCues makes three ordered passes from the node it is called on: collectImages
 * gathers active image divs with their regions, buildSpans appends text and line breaks found
 * under p elements to one SpannableStringBuilder per region while recording each node's start and
 * end offsets, and applyStyles reads those offsets to style the recorded ranges. A node passes its
 * region down to its children unless a child names its own. Image cues come before text cues.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.ttml.TtmlStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The string constants name TTML tags, attributes and values; among them, the p, div, br and
 * metadata tag names drive the behaviour below.
 */
public final class TtmlNode {
    public static final String ANONYMOUS_REGION_ID = "";
    public static final String ATTR_BACKGROUND_COLOR = "backgroundColor";
    public static final String ATTR_COLOR = "color";
    public static final String ATTR_DISPLAY_ALIGN = "displayAlign";
    public static final String ATTR_EXTENT = "extent";
    public static final String ATTR_FONT_FAMILY = "fontFamily";
    public static final String ATTR_FONT_SIZE = "fontSize";
    public static final String ATTR_FONT_STYLE = "fontStyle";
    public static final String ATTR_FONT_WEIGHT = "fontWeight";
    public static final String ATTR_ID = "id";
    public static final String ATTR_MULTI_ROW_ALIGN = "multiRowAlign";
    public static final String ATTR_ORIGIN = "origin";
    public static final String ATTR_RUBY_POSITION = "rubyPosition";
    public static final String ATTR_TEXT_ALIGN = "textAlign";
    public static final String ATTR_TEXT_DECORATION = "textDecoration";
    public static final String ATTR_TEXT_EMPHASIS = "textEmphasis";
    public static final String ATTR_WRITING_MODE = "writingMode";
    public static final String TAG_BODY = "body";
    public static final String TAG_BR = "br";
    public static final String TAG_DIV = "div";
    public static final String TAG_DATA = "data";
    public static final String TAG_HEAD = "head";
    public static final String TAG_IMAGE = "image";
    public static final String TAG_INFORMATION = "information";
    public static final String TAG_LAYOUT = "layout";
    public static final String TAG_METADATA = "metadata";
    public static final String TAG_P = "p";
    public static final String TAG_REGION = "region";
    public static final String TAG_RUBY = "ruby";
    public static final String TAG_SPAN = "span";
    public static final String TAG_STYLE = "style";
    public static final String TAG_STYLING = "styling";
    public static final String TAG_TT = "tt";
    public static final String TAG_TEXT = "text";
    public static final String VALUE_AFTER = "after";
    public static final String VALUE_ALL = "all";
    public static final String VALUE_AUTO = "auto";
    public static final String VALUE_BASE = "base";
    public static final String VALUE_BASE_CONTAINER = "baseContainer";
    public static final String VALUE_BEFORE = "before";
    public static final String VALUE_BOLD = "bold";
    public static final String VALUE_CENTER = "center";
    public static final String VALUE_CIRCLE = "circle";
    public static final String VALUE_CONTAINER = "container";
    public static final String VALUE_DELIMITER = "delimiter";
    public static final String VALUE_DOT = "dot";
    public static final String VALUE_END = "end";
    public static final String VALUE_FILLED = "filled";
    public static final String VALUE_ITALIC = "italic";
    public static final String VALUE_LEFT = "left";
    public static final String VALUE_LINE_THROUGH = "linethrough";
    public static final String VALUE_NO_LINE_THROUGH = "nolinethrough";
    public static final String VALUE_NO_UNDERLINE = "nounderline";
    public static final String VALUE_NONE = "none";
    public static final String VALUE_TEXT_EMPHASIS_NONE = "none";
    public static final String VALUE_OPEN = "open";
    public static final String VALUE_OUTSIDE = "outside";
    public static final String VALUE_RIGHT = "right";
    public static final String VALUE_SHEAR = "shear";
    public static final String VALUE_SESAME = "sesame";
    public static final String VALUE_START = "start";
    public static final String VALUE_TBRL = "tbrl";
    public static final String VALUE_TBLR = "tblr";
    public static final String VALUE_TB = "tb";
    public static final String VALUE_TEXT_CONTAINER = "textContainer";
    public static final String VALUE_TEXT_COMBINE = "textCombine";
    public static final String VALUE_UNDERLINE = "underline";
    /**
     * Created on the first addChild; null means no children, which getChildCount reports as 0.
     */
    public List<TtmlNode> children;

    @Nullable
    public final String tag;

    @Nullable
    public final String text;

    @Nullable
    public final String imageId;

    @Nullable
    public final TtmlStyle style;

    @Nullable
    public final String[] styleIds;

    /**
     * True exactly when text was non-null at construction; buildSpans uses it to append the text
     * instead of descending.
     */
    public final boolean hasText;
    /**
     * A startTime or endTime of -9223372036854775807 is treated as an open bound by isActive and
     * is skipped by addTimeCodes.
     */
    public final long startTime;
    public final long endTime;
    /**
     * An empty value makes the node use the region handed down by its parent's traversal.
     */
    public final String regionId;

    @Nullable
    public final TtmlNode parent;

    /**
     * Keyed by region id, these hold each region builder's length before and after this node's
     * children were appended in the last buildSpans; applyStyles styles the range between the two.
     */
    public final HashMap<String, Integer> startOffsets;
    public final HashMap<String, Integer> endOffsets;

    public TtmlNode(@Nullable String tag, @Nullable String text, long startTime, long endTime, @Nullable TtmlStyle style, @Nullable String[] styleIds, String regionId, @Nullable String imageId, @Nullable TtmlNode parent) {
        this.tag = tag;
        this.text = text;
        this.imageId = imageId;
        this.style = style;
        this.styleIds = styleIds;
        this.hasText = text != null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.regionId = Checks.checkNotNull(regionId);
        this.parent = parent;
        this.startOffsets = new HashMap<>();
        this.endOffsets = new HashMap<>();
    }

    /**
     * Makes an element node: text is null, so hasText is false.
     */
    public static TtmlNode buildNode(@Nullable String tag, long startTime, long endTime, @Nullable TtmlStyle style, @Nullable String[] styleIds, String regionId, @Nullable String imageId, @Nullable TtmlNode parent) {
        return new TtmlNode(tag, null, startTime, endTime, style, styleIds, regionId, imageId, parent);
    }

    /**
     * Makes a text-carrying node with no tag, open start and end times, an empty region and no
     * parent; the text first passes through TtmlUtils.applySpacePolicy.
     */
    public static TtmlNode buildRoot(String text) {
        return new TtmlNode(null, TtmlUtils.applySpacePolicy(text), -9223372036854775807L, -9223372036854775807L, null, null, "", null, null);
    }

    /**
     * Normalizes whitespace in place in a fixed order, starting by deleting the text under every
     * MarkerSpan. Example: after that, '  a  \n b \n' becomes 'a\nb' through the steps below.
     */
    public static void cleanupWhitespace(SpannableStringBuilder spannableStringBuilder) {
        for (MarkerSpan markerSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MarkerSpan.class)) {
            spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(markerSpan), spannableStringBuilder.getSpanEnd(markerSpan), "");
        }
        // Collapse runs of spaces into a single space.
        for (int i = 0; i < spannableStringBuilder.length(); i++) {
            if (spannableStringBuilder.charAt(i) == ' ') {
                int i2 = i + 1;
                int i3 = i2;
                while (i3 < spannableStringBuilder.length() && spannableStringBuilder.charAt(i3) == ' ') {
                    i3++;
                }
                int i4 = i3 - i2;
                if (i4 > 0) {
                    // For a run of three spaces at i, i4 is 2 and delete(i, i + 2) removes two of
                    // them, leaving one space at i for the loop to step past.
                    spannableStringBuilder.delete(i, i4 + i);
                }
            }
        }
        // Drops a leading space; after collapsing, no second one can follow it.
        if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
            spannableStringBuilder.delete(0, 1);
        }
        // Removes the space after each newline; the bound length - 1 keeps charAt(i5 + 1) in
        // range.
        for (int i5 = 0; i5 < spannableStringBuilder.length() - 1; i5++) {
            if (spannableStringBuilder.charAt(i5) == '\n') {
                int i6 = i5 + 1;
                if (spannableStringBuilder.charAt(i6) == ' ') {
                    spannableStringBuilder.delete(i6, i5 + 2);
                }
            }
        }
        if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
            spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
        }
        // Removes a space just before a newline; delete(i7, i8) removes only the character at i7.
        for (int i7 = 0; i7 < spannableStringBuilder.length() - 1; i7++) {
            if (spannableStringBuilder.charAt(i7) == ' ') {
                int i8 = i7 + 1;
                if (spannableStringBuilder.charAt(i8) == '\n') {
                    spannableStringBuilder.delete(i7, i8);
                }
            }
        }
        // Finally drops at most one trailing newline; an empty builder is left as it is.
        if (spannableStringBuilder.length() <= 0 || spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) != '\n') {
            return;
        }
        spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
    }

    /**
     * Collects a (region, imageId) pair for each active div that has an imageId and does not visit
     * that div's children; inactive nodes still pass the walk on to their children.
     */
    public final void collectImages(long timeUs, String inheritedRegion, List<Pair<String, String>> imageOutputs) {
        if (!"".equals(this.regionId)) {
            inheritedRegion = this.regionId;
        }
        if (isActive(timeUs) && "div".equals(this.tag) && this.imageId != null) {
            imageOutputs.add(new Pair<>(inheritedRegion, this.imageId));
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).collectImages(timeUs, inheritedRegion, imageOutputs);
        }
    }

    /**
     * Adds start and end times of p nodes, of every node below a p, and of divs with an imageId,
     * skipping open bounds. All children are visited whether or not their parent qualified; the
     * below-p flag passes down once a p is met.
     */
    public final void addTimeCodes(TreeSet<Long> treeSet, boolean descendsFromP) {
        boolean equals = "p".equals(this.tag);
        boolean equals2 = "div".equals(this.tag);
        if (descendsFromP || equals || (equals2 && this.imageId != null)) {
            long start = this.startTime;
            if (start != -9223372036854775807L) {
                treeSet.add(Long.valueOf(start));
            }
            long end = this.endTime;
            if (end != -9223372036854775807L) {
                treeSet.add(Long.valueOf(end));
            }
        }
        if (this.children == null) {
            return;
        }
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).addTimeCodes(treeSet, descendsFromP || equals);
        }
    }

    /**
     * Relies on offsets left by buildSpans for the same timeUs; an inactive node returns at once
     * and its children are not visited.
     */
    public final void applyStyles(long timeUs, Map<String, TtmlStyle> globalStyles, Map<String, TtmlCueInfo> regionMap, String inheritedRegion, Map<String, Cue.Builder> regionOutputs) {
        if (!isActive(timeUs)) {
            return;
        }
        String resolvedRegion = "".equals(this.regionId) ? inheritedRegion : this.regionId;
        for (Map.Entry<String, Integer> entry : this.endOffsets.entrySet()) {
            String key = entry.getKey();
            // A region with an end offset but no start offset got its builder during this node's
            // children or paragraph end, so the range starts at 0; a region first filled by a
            // child's 5 characters is styled over 0 to 5.
            int intValue = this.startOffsets.containsKey(key) ? this.startOffsets.get(key).intValue() : 0;
            int intValue2 = entry.getValue().intValue();
            if (intValue != intValue2) {
                // The vertical type comes from this node's resolved region, not from the region
                // key being styled.
                applyStyleSpan(globalStyles, Checks.checkNotNull(regionOutputs.get(key)), intValue, intValue2, Checks.checkNotNull(regionMap.get(resolvedRegion)).verticalType);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).applyStyles(timeUs, globalStyles, regionMap, resolvedRegion, regionOutputs);
        }
    }

    /**
     * Resolves the style from the inline style, style ids and globalStyles and applies it to
     * start..end of the builder's text; for p nodes it also sets paragraph-level values on the
     * Cue.Builder. Nothing is applied when no style resolves.
     */
    public final void applyStyleSpan(Map<String, TtmlStyle> globalStyles, Cue.Builder cueBuilder, int start, int end, int verticalType) {
        TtmlStyle resolvedStyle = TtmlUtils.resolveStyle(this.style, this.styleIds, globalStyles);
        // If KF35 returns null, a new SpannableStringBuilder is created and passed to YxCXJ so the
        // span has a target.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) cueBuilder.KF35();
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder();
            cueBuilder.YxCXJ(spannableStringBuilder);
        }
        if (resolvedStyle != null) {
            TtmlUtils.applyStylesToSpan(spannableStringBuilder, start, end, resolvedStyle, this.parent, globalStyles, verticalType);
            if (!"p".equals(this.tag)) {
                return;
            }
            if (resolvedStyle.KF35() != Float.MAX_VALUE) {
                // Only a value other than Float.MAX_VALUE is passed on, scaled by -90/100; 50
                // becomes -45.
                cueBuilder.ADa((resolvedStyle.KF35() * (-90.0f)) / 100.0f);
            }
            if (resolvedStyle.yPg() != null) {
                cueBuilder.Afg(resolvedStyle.yPg());
            }
            if (resolvedStyle.UUJ() == null) {
                return;
            }
            cueBuilder.OkPa(resolvedStyle.UUJ());
        }
    }

    /**
     * Adds a Cue.Builder holding an empty SpannableStringBuilder the first time a region is asked
     * for, then returns that region's builder text.
     */
    public static SpannableStringBuilder getBuilder(String region, Map<String, Cue.Builder> regionOutputs) {
        if (!regionOutputs.containsKey(region)) {
            Cue.Builder cueBuilder = new Cue.Builder();
            cueBuilder.YxCXJ(new SpannableStringBuilder());
            regionOutputs.put(region, cueBuilder);
        }
        return (SpannableStringBuilder) Checks.checkNotNull(regionOutputs.get(region).KF35());
    }

    public int getChildCount() {
        List<TtmlNode> list = this.children;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * The TreeSet sorts and removes duplicates. Example: a p over 1000 to 3000 holding a span from
     * 2000 with an open end yields {1000, 2000, 3000}.
     */
    public long[] getEventTimes() {
        TreeSet<Long> treeSet = new TreeSet<>();
        addTimeCodes(treeSet, false);
        long[] times = new long[treeSet.size()];
        int i = 0;
        Iterator<Long> it = treeSet.iterator();
        while (it.hasNext()) {
            times[i] = it.next().longValue();
            i++;
        }
        return times;
    }

    @Nullable
    public String[] getStyleIds() {
        return this.styleIds;
    }

    /**
     * End is exclusive and an open bound matches any time: with start 1000 and end 3000, times
     * 1000 through 2999 are active and 3000 is not; with both bounds open every time is active.
     */
    public boolean isActive(long timeUs) {
        long start = this.startTime;
        long end = this.endTime;
        return (start == -9223372036854775807L && end == -9223372036854775807L) || (start <= timeUs && end == -9223372036854775807L) || ((start == -9223372036854775807L && timeUs < end) || (start <= timeUs && timeUs < end));
    }

    public final void buildSpans(long timeUs, boolean descendsFromP, String inheritedRegion, Map<String, Cue.Builder> regionOutputs) {
        // Clearing first stops offsets from an earlier call being reused by applyStyles when this
        // node is now skipped or inactive.
        this.startOffsets.clear();
        this.endOffsets.clear();
        // A metadata node and its whole subtree add nothing.
        if (TAG_METADATA.equals(this.tag)) {
            return;
        }
        if (!"".equals(this.regionId)) {
            inheritedRegion = this.regionId;
        }
        // Text and br nodes contribute only below a p, and these two branches do not check
        // isActive; text outside a p is dropped.
        if (this.hasText && descendsFromP) {
            getBuilder(inheritedRegion, regionOutputs).append(Checks.checkNotNull(this.text));
        } else if (TAG_BR.equals(this.tag) && descendsFromP) {
            getBuilder(inheritedRegion, regionOutputs).append('\n');
        } else if (isActive(timeUs)) {
            // For an active element, all existing region builder lengths are recorded before and
            // after its children, bracketing what they appended.
            for (Map.Entry<String, Cue.Builder> entry : regionOutputs.entrySet()) {
                this.startOffsets.put(entry.getKey(), Integer.valueOf(Checks.checkNotNull(entry.getValue().KF35()).length()));
            }
            boolean equals = "p".equals(this.tag);
            for (int i = 0; i < getChildCount(); i++) {
                getChild(i).buildSpans(timeUs, descendsFromP || equals, inheritedRegion, regionOutputs);
            }
            if (equals) {
                // TtmlUtils.endParagraph runs on the region's builder, creating it if needed,
                // before the end offsets are taken so they include its effect.
                TtmlUtils.endParagraph(getBuilder(inheritedRegion, regionOutputs));
            }
            for (Map.Entry<String, Cue.Builder> entry2 : regionOutputs.entrySet()) {
                this.endOffsets.put(entry2.getKey(), Integer.valueOf(Checks.checkNotNull(entry2.getValue().KF35()).length()));
            }
        }
    }

    /**
     * The passes must run in this order because applyStyles reads the offsets buildSpans leaves on
     * each node; this node's regionId seeds the inherited region.
     */
    public List<Cue> getCues(long timeUs, Map<String, TtmlStyle> globalStyles, Map<String, TtmlCueInfo> regionMap, Map<String, String> imageMap) {
        List<Pair<String, String>> imageOutputs = new ArrayList<>();
        collectImages(timeUs, this.regionId, imageOutputs);
        TreeMap<String, Cue.Builder> regionOutputs = new TreeMap<>();
        buildSpans(timeUs, false, this.regionId, regionOutputs);
        applyStyles(timeUs, globalStyles, regionMap, this.regionId, regionOutputs);
        List<Cue> cues = new ArrayList<>();
        for (Pair<String, String> pair : imageOutputs) {
            // An image id missing from imageMap is skipped; a present value is Base64-decoded with
            // default flags into a Bitmap placed using the region's layout values.
            String encodedBitmap = imageMap.get(pair.second);
            if (encodedBitmap == null) {
                continue;
            }
            byte[] decode = Base64.decode(encodedBitmap, 0);
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            TtmlCueInfo ttmlCueInfo = Checks.checkNotNull(regionMap.get(pair.first));
            cues.add(new Cue.Builder().O97(decodeByteArray).NwiQO(ttmlCueInfo.position).gD0V(0).swU(ttmlCueInfo.line, 0).XgaU9(ttmlCueInfo.lineAnchor).P19Oi(ttmlCueInfo.width).D91(ttmlCueInfo.height).VXX(ttmlCueInfo.verticalType).f0z());
        }
        // Text cues follow in TreeMap order of region id; each builder's text gets whitespace
        // cleanup before the region's line, anchor, position, width, text size and vertical type
        // are set.
        for (Map.Entry<String, Cue.Builder> entry : regionOutputs.entrySet()) {
            TtmlCueInfo ttmlCueInfo2 = Checks.checkNotNull(regionMap.get(entry.getKey()));
            Cue.Builder cueBuilder = entry.getValue();
            cleanupWhitespace((SpannableStringBuilder) Checks.checkNotNull(cueBuilder.KF35()));
            cueBuilder.swU(ttmlCueInfo2.line, ttmlCueInfo2.lineType);
            cueBuilder.XgaU9(ttmlCueInfo2.lineAnchor);
            cueBuilder.NwiQO(ttmlCueInfo2.position);
            cueBuilder.P19Oi(ttmlCueInfo2.width);
            cueBuilder.q9JA(ttmlCueInfo2.textSize, ttmlCueInfo2.textSizeType);
            cueBuilder.VXX(ttmlCueInfo2.verticalType);
            cues.add(cueBuilder.f0z());
        }
        return cues;
    }

    public TtmlNode getChild(int i) {
        List<TtmlNode> list = this.children;
        if (list == null) {
            throw new IndexOutOfBoundsException();
        }
        return list.get(i);
    }

    public void addChild(TtmlNode ttmlNode) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(ttmlNode);
    }
}
