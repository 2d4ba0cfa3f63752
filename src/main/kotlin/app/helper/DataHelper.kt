/*
 * Collects unrelated helpers in one class: DataHelper implements several callback and encoder
 * interfaces, most with empty or pass-through bodies, while its companion object holds shared
 * instances, small object pools and two SharedPrefs stores. The precondition checkers throw
 * IllegalArgumentException, IllegalStateException, IndexOutOfBoundsException or
 * NullPointerException, with messages built by Strings.lenientFormat. encodeData and lookAheadTest
 * work together: encodeData keeps appending characters while lookAheadTest still answers mode 5,
 * then writes a length field and scrambles each codeword. The parse* methods turn asset JSON
 * holding base_url and items into typed lists, hand each entry to a per-item parser, and swallow
 * JSONException so callers get whatever parsed. The remaining getters read preferences with
 * defaults, or derive the test-mode menu from remote config and AppConfig on every call.
 */
package app.helper

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R

import com.android.billingclient.api.BillingResult

import app.config.AppConfig
import com.google.common.collect.Iterators
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvelix.lib_network.okhttp.exception.OkHttpException
import com.welvelix.photoeditor.layout.template.slant.FiveSlantLayout
import com.welvelix.photoeditor.layout.template.slant.FourSlantLayout
import com.welvelix.photoeditor.layout.template.slant.FourteenSlantLayout
import com.welvelix.photoeditor.layout.template.slant.OneSlantLayout
import com.welvelix.photoeditor.layout.template.slant.ThirteenSlantLayout
import com.welvelix.photoeditor.layout.template.slant.ThreeSlantLayout
import com.welvelix.photoeditor.layout.template.slant.TwelveSlantLayout
import com.welvelix.photoeditor.layout.template.slant.TwoSlantLayout
import com.welvelix.photoeditor.main.hd.configs.PictureQualityType
import com.welvelix.photoeditor.main.hd.configs.PictureResolutionType
import com.welvelix.photoeditor.main.model.AssetsDirDataType
import com.welvelix.photoeditor.main.model.tag.TagData
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutDataItem
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData
import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType
import com.welvelix.photoeditor.pro.abtest.TestModeMenu

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.math.ceil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.ads3.NativeAdLayoutConfig
import animation.ValueInterpolator
import app.developer.testing.AssetBanner
import callback.ResultListener
import device.DeviceUtils
import encoder.Encoder
import encoder.EncoderContext
import errors.ErrorListener
import com.google.common.base.Preconditions
import com.google.common.base.Strings
import bitmap.BitmapLoader
import app.network.listener.NetworkCallback
import notification.NotificationHelper
import androidx.core.util.Pools
import poster.PosterParseUtils
import app.core.SharedPrefs
import progress.ProgressListener
import app.remoteconfig.RemoteConfigInstance
import state.StateListener
import app.util.PathHelper
import symbol.SymbolEncoder
import tasks.ThrowableListener
import model.PosterItem

class DataHelper : NetworkCallback, ValueInterpolator, ResultListener, ThrowableListener, Encoder,
        SymbolEncoder, StateListener, ErrorListener, ProgressListener {
    /**
     * Network failures that arrive through this overload are dropped: nothing is logged, rethrown
     * or passed on.
     */
    override fun onFailure(e: OkHttpException) {
    }
    /**
     * Splits msg into chunks of at most 4000 characters, because a single Log call may truncate
     * longer text. Each chunk goes to Log.println with the same priority and tag. An empty message
     * logs nothing.
     */
    override fun logLong(priority: Int, tag: String, msg: String) {
        val length = msg.length
        var i = 0
        while (i < length) {
            // A newline at the current position is skipped rather than logged, so no chunk starts
            // with a blank line. This also consumes the newline that the previous chunk broke on.
            if (msg[i] == '\n') {
                i++
                continue
            }
            // Example: a 9000-character message with no newlines is logged as 0..4000, 4000..8000
            // and 8000..9000. If the character at end is itself a newline, the cut stays at end
            // and the newline is skipped on the next pass.
            var end = Math.min(i + 4000, length)
            if (end != msg.length && msg[end] != '\n') {
                // prefer breaking the chunk at its last newline
                var j = end - 1
                // Searches back from end-1 and stops before reaching i, so only a newline strictly
                // after the chunk start can become the cut. With a newline at 3500 and i at 0, the
                // first chunk is 0..3500. The next chunk starts at 3501 and may run to 7501.
                while (i < j) {
                    if (msg[j] == '\n') {
                        end = j
                        break
                    }
                    j--
                }
            }
            // Log.println takes the raw priority, so any of the Log level constants (VERBOSE
            // through ASSERT) can be passed straight through.
            Log.println(priority, tag, msg.substring(i, end))
            // The next pass starts at end. When end points at a newline, the check above skips it.
            i = end
        }
    }
    /**
     * Linear interpolation computed in Float. Example: fraction 0.25 from 10 to 30 gives 10 + 0.25
     * * 20 = 15. A fraction outside 0..1 extrapolates past the endpoints rather than clamping.
     */
    override fun interpolate(fraction: Float, startValue: Number, endValue: Number): Float {
        return (startValue.toFloat() + fraction * (endValue.toFloat() - startValue.toFloat()))
    }
    /**
     * The argument is cast straight to Thread, so passing null or any other type makes the cast
     * throw instead of returning a name.
     */
    override fun threadName(originating: Any?): String {
        return "Thread: " + (originating as Thread).name
    }
    /**
     * The 364L suffix makes the product a Long: 86,400,000 ms per day times 364 is 31,449,600,000,
     * which would not fit in an Int. File.lastModified returns 0 for a missing file, so a missing
     * file also counts as stale.
     */
    override fun isFileStale(mappedFile: File): Boolean {
        //last modified more than 364 days ago is stale
        return System.currentTimeMillis() - mappedFile.lastModified() > 1000 * 60 * 60 * 24 * 364L
    }
    /**
     * Encodes a run of characters in mode 5. Characters are read one at a time from context until
     * lookAheadTest stops choosing mode 5. The run's length is then written into a reserved field
     * at the front, and every output character is scrambled by its position before being written
     * back through context.writeChar.
     */
    override fun encodeData(context: EncoderContext) {
        val buffer = StringBuilder()
        // Reserves index 0 for the length field. dataCount below subtracts this slot so that it
        // counts only message characters.
        buffer.append('\u0000') //Initialize length field
        while (context.hasMoreCharacters()) {
            buffer.append(context.readChar())
            // pos is advanced before the look-ahead so that lookAheadTest judges the characters
            // after the one just taken.
            context.pos++
            // mode 5 keeps this encodation, anything else switches back to mode 0
            val newMode = lookAheadTest(context.msg, context.pos, 5)
            // On leaving, the character just appended stays in this run, and the context is
            // switched back to mode 0 for whatever follows.
            if (newMode != 5) {
                context.encodingMode = 0
                break
            }
        }
        val dataCount = buffer.length - 1
        val lenField = 1
        // Size in codewords once this run is written: codewords already in context, plus the data,
        // plus one length byte. updateSymbolInfo is called with this so that symbolInfo.capacity
        // reflects a symbol large enough for it.
        val currentSize = context.codewordCount() + dataCount + lenField
        context.updateSymbolInfo(currentSize)
        // Padding is needed when the chosen symbol still has room after this run.
        val mustPad = context.symbolInfo.capacity - currentSize > 0
        // When the message ends exactly here and fills the symbol, no length is written and the
        // placeholder 0 stays as the first byte.
        if (context.hasMoreCharacters() || mustPad) {
            // Runs of up to 249 fit in one length byte. Example: 100 characters gives a length
            // byte of 100.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else if (dataCount in 250..1555) {
                // Longer runs use two bytes. Example: 300 characters gives 249 + 300/250 = 250 and
                // then 300 % 250 = 50. The cap of 1555 keeps the first byte at or below 249 + 6 =
                // 255.
                buffer.setCharAt(0, (249 + dataCount / 250).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $dataCount")
            }
        }
        // The length is taken after the length field is filled, so the scrambling loop also covers
        // the one or two length bytes.
        val e = buffer.length
        for (i in 0 until e) {
            // pseudo-random randomization of each codeword
            var randomized = (context.codewordCount() + 1) * 149 % 255 + 1 + buffer[i].code
            // The added value lies in 1..255 and codeCount() is called again on every pass.
            // Example: with 0 codewords written, (0 + 1) * 149 % 255 + 1 = 150. A character of 200
            // then gives 350, and subtracting 256 leaves 94.
            if (randomized > 255) {
                randomized -= 256
            }
            context.writeChar(randomized.toChar())
        }
    }
    /**
     * Only the exception's toString is logged; the stack trace is not passed to Log.e.
     */
    override fun onFailure(e: Exception) {
        Log.e("DataHelper", String.format("Could not sync active asset packs. %s", e))
    }
    /**
     * A successful result is ignored.
     */
    override fun onSuccess(ignore: Any?) {}
    /**
     * Returns its argument unchanged.
     */
    override fun zza(value: Int): Int {
        return value
    }
    override fun zza(): Any {
        // Each call creates a new single-thread executor. Nothing here keeps or shuts it down, so
        // the caller owns its lifetime.
        val service: ExecutorService = Executors.newSingleThreadExecutor()
        Preconditions.checkNotNull(service)
        return service
    }

    companion object {
        /**
         * Starts null and is a plain mutable companion property; any caller may replace or clear
         * it.
         */
        var itemCache: ArrayList<Any?>? = null
        /**
         * INSTANCE, SHARED and DEFAULT are three distinct objects. DataHelper declares no fields,
         * so they behave the same.
         */
        val INSTANCE = DataHelper()
        /**
         * A SimplePool holds at most its given count of released objects: acquire returns null
         * when the pool is empty, and release returns false when it is full. SimplePool does no
         * locking, so each pool must stay on one thread or be guarded by the caller.
         */
        val POOL_3 = Pools.SimplePool<Any>(3)
        val SHARED = DataHelper()
        val POOL_5 = Pools.SimplePool<Any>(5)
        @JvmField val mainPrefs = SharedPrefs("main")
        val POOL_6 = Pools.SimplePool<Any>(6)
        val DEFAULT = DataHelper()
        /**
         * A separate store for boolean flags whose keys are chosen by callers of
         * getResourceTypeFlag and setResourceTypeFlag.
         */
        val resourceTypePrefs = SharedPrefs("resource_type")

        /**
         * A position index may equal size, because it points between elements. For size 3, indexes
         * 0 through 3 pass and 4 throws.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }
        /**
         * Picks the message for the first rule broken. Example, size 5: start 2 with end 1 gives
         * "end index (1) must not be less than start index (2)"; start 6 reports the start index;
         * start 1 with end 7 reports the end index.
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                        if (start >= 0 && start <= size) {
                            if (end >= 0 && end <= size) {
                                Strings.lenientFormat(
                                        "end index (%s) must not be less than start index (%s)", end, start
                                )
                            } else {
                                badPositionIndex(end, size, "end index")
                            }
                        } else {
                            badPositionIndex(start, size, "start index")
                        }
                )
            }
        }
        /**
         * Zero is rejected as well as negatives.
         */
        fun checkPositive(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name must be positive but was: $value")
            }
        }
        fun checkRemove(canRemove: Boolean) {
            // Guards iterator remove: the caller passes whether next() has been called since the
            // last remove.
            checkState(canRemove, "no calls to next() since the last call to remove()")
        }
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }
        fun checkState(expression: Boolean, message: String) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }
        /**
         * lenientFormat replaces only %s placeholders, in order. Extra arguments are appended in
         * square brackets instead of failing, so a %d in the template is left as is.
         */
        fun checkState(expression: Boolean, template: String, arg: Int) {
            if (!expression) {
                throw IllegalStateException(Strings.lenientFormat(template, arg))
            }
        }
        fun checkState(expression: Boolean, template: String, arg: Any?) {
            if (!expression) {
                throw IllegalStateException(Strings.lenientFormat(template, arg))
            }
        }
        /**
         * A null closeable is a no-op. Only IOException from close is swallowed; any
         * RuntimeException still propagates.
         */
        @JvmStatic fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }
        // scrambles the bits of a hash code
        fun smear(hashCode: Int): Int {
            // The multiplications are done in Long and then truncated with toInt, which keeps the
            // same low 32 bits that Int multiplication would give. The rotate by 15 moves high
            // bits down into the low bits.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }
        /**
         * Returns a power-of-two table size that keeps expectedEntries within loadFactor. Example,
         * load factor 0.75: 5 entries gives highestOneBit 4 with a limit of 3, so it doubles to 8.
         * 0 or 1 entries are treated as 2, which gives 4.
         */
        fun closedTableSize(loadFactor: Double, expectedEntries: Int): Int {
            val size = Math.max(expectedEntries, 2)
            val tableSize = Integer.highestOneBit(size)
            if (size > (loadFactor * tableSize).toInt()) {
                val doubled = tableSize shl 1
                // Doubling past Int range turns negative, so the size is capped at 1073741824
                // (2^30).
                return if (doubled <= 0) 1073741824 else doubled
            }
            return tableSize
        }
        fun smearedHash(value: Any?): Int {
            // A null value hashes as 0 before smearing.
            return smear(value?.hashCode() ?: 0)
        }
        /**
         * Only notificationType 2 is accepted. Any other value throws instead of returning a
         * default helper.
         */
        @JvmStatic fun createNotificationHelper(notificationType: Int, application: Application): NotificationHelper {
            if (notificationType != 2) {
                throw IllegalStateException("Unsupported notificationType:$notificationType")
            }
            return NotificationHelper(application)
        }
        /**
         * A null value gives an empty string instead of throwing.
         */
        fun urlEncode(value: String?): String {
            if (value == null) {
                return ""
            }
            try {
                // URLEncoder uses form encoding, so a space becomes '+' rather than %20. The
                // UnsupportedEncodingException branch is rethrown unchecked rather than returned
                // as an empty string.
                return URLEncoder.encode(value, "UTF8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e.message, e)
            }
        }
        /**
         * Two nulls are equal and null never equals a non-null value. Otherwise equality falls to
         * first.equals(second).
         */
        fun equal(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first == second
        }
        fun isPriorityType(type: Int): Boolean {
            return type == 2 || type == 7 || type == 3
        }
        /**
         * Returns true when type outranks otherType. Type 5 beats every other type; 6 beats all
         * but 5 and 6; 4 beats every other type; 3 beats 2, 7, 1 and 8; 2 beats 1 and 8. Equal
         * types give false. The 4 and 5 rules are not exclusive, so hasHigherPriority(4, 5) and
         * hasHigherPriority(5, 4) both return true.
         */
        fun hasHigherPriority(type: Int, otherType: Int): Boolean {
            if (type == 5 && otherType != 5) {
                return true
            }
            if (type == 6 && otherType != 6 && otherType != 5) {
                return true
            }
            if (type == 4 && otherType != 4) {
                return true
            }
            if (type == 3 && (otherType == 2 || otherType == 7 || otherType == 1 || otherType == 8)) {
                return true
            }
            return type == 2 && (otherType == 1 || otherType == 8)
        }
        // rounds the counts up and marks every mode that reaches the minimum
        fun findMinimums(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
            // mins is cleared first so that counts from an earlier call cannot survive.
            Arrays.fill(mins, 0.toByte())
            var min = Int.MAX_VALUE
            // Reads exactly six entries, so all three arrays need at least six slots. Each count
            // is rounded up with ceil and stored in intCharCounts. Example: 2.333 and 1.667 both
            // round to 3 and 2.
            for (i in 0 until 6) {
                val current = ceil(charCounts[i]).toInt()
                intCharCounts[i] = current
                if (min > current) {
                    // A new lower minimum clears all earlier marks, so only modes tied at the
                    // final minimum stay marked. A mode may be marked more than once only if it is
                    // seen twice, which this loop never does.
                    Arrays.fill(mins, 0.toByte())
                    min = current
                }
                if (min == current) {
                    mins[i]++
                }
            }
            return min
        }
        @JvmStatic fun clearMainPrefs(context: Context) {
            // Commits an empty edit of mainPrefs, which waits until the values already applied
            // are written, so nothing is lost when the process is ended right after.
            mainPrefs.commit(context)
        }
        /**
         * Returns the slant layout variants for a picture count: 1, 2, 6 or 3 variants for counts
         * 1 to 4, and one each for 5, 12, 13 and 14. Any other count gives an empty list. The
         * second constructor argument is the variant index.
         */
        @JvmStatic fun getSlantLayouts(picCount: Int): ArrayList<Any> {
            val layouts = ArrayList<Any>()
            when (picCount) {
                1 -> layouts.add(OneSlantLayout(picCount, 0))
                2 -> for (i in 0 until 2) {
                    layouts.add(TwoSlantLayout(picCount, i))
                }
                3 -> for (i in 0 until 6) {
                    layouts.add(ThreeSlantLayout(picCount, i))
                }
                4 -> for (i in 0 until 3) {
                    layouts.add(FourSlantLayout(picCount, i))
                }
                5 -> layouts.add(FiveSlantLayout(picCount, 0))
                12 -> layouts.add(TwelveSlantLayout(picCount, 0))
                13 -> layouts.add(ThirteenSlantLayout(picCount, 0))
                14 -> layouts.add(FourteenSlantLayout(picCount, 0))
            }
            return layouts
        }
        @JvmStatic fun getDraftSaveType(context: Context): String? {
            // If nothing is stored, the default is "draft_save_normal".
            return mainPrefs.getString(context, "draft_save_type", "draft_save_normal")
        }
        @JvmStatic fun getInstallTime(context: Context): Long {
            // SharedPrefs.getLong takes the default first, so 0 is returned when no install time
            // is stored.
            return mainPrefs.getLong(0L, context, "install_time")
        }
        @JvmStatic fun isSharedForAward(context: Context): Boolean {
            return mainPrefs.getBoolean(context, "key_is_shared_for_award", false)
        }
        @JvmStatic fun getLaunchTimes(context: Context): Int {
            // getInt takes the default between context and key, unlike getString and getBoolean.
            return mainPrefs.getInt(context, 0, "launch_times")
        }
        /**
         * An empty collection makes iterator.next() throw NoSuchElementException. With two or more
         * elements the message lists at most five of them, then ", ...". Example: seven elements
         * give "<a, b, c, d, e, ...>".
         */
        fun getOnlyElement(collection: AbstractCollection<*>): Any? {
            val iterator = collection.iterator()
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return first
            }
            val builder = StringBuilder("expected one element but was: <")
            builder.append(first)
            var i = 0
            while (i < 4 && iterator.hasNext()) {
                builder.append(", ")
                builder.append(iterator.next())
                i++
            }
            if (iterator.hasNext()) {
                builder.append(", ...")
            }
            builder.append('>')
            throw IllegalArgumentException(builder.toString())
        }
        @JvmStatic fun getPictureQuality(context: Context): String? {
            // The stored value is an enum name string; HIGH is used when none is saved.
            return mainPrefs.getString(context, "picture_quality", PictureQualityType.HIGH.name)
        }
        @JvmStatic fun getPictureResolution(context: Context): String? {
            val defaultResolution = PictureResolutionType.P4096.name
            // A saved resolution always wins. Only the fallback depends on the device: P1080 on
            // low-end devices and P4096 elsewhere.
            val resolution = if (DeviceUtils.isLowEndDevice()) PictureResolutionType.P1080.name else defaultResolution
            return mainPrefs.getString(context, "picture_resolution", resolution)
        }
        /**
         * Truncates to whole seconds and omits hours when there are none. Example: 3,725,000 ms
         * gives 1:02:05, and 65,000 ms gives 1:05. The default locale controls the digits used.
         */
        fun formatDuration(millis: Long): String {
            val totalSeconds = (millis / 1000L).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            if (hours > 0) {
                return String.format(Locale.getDefault(), "%1\$d:%2\$02d:%3\$02d", hours, minutes, seconds)
            }
            return String.format(Locale.getDefault(), "%1\$d:%2\$02d", minutes, seconds)
        }
        fun getFirebasePerformanceUrl(projectId: String, packageName: String): String {
            // The project id and package name are inserted into the path as given, without
            // URL-escaping.
            return String.format(
                    "%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, packageName
            )
        }
        /**
         * null becomes an empty immutable list. Otherwise the result is a read-only view, so later
         * changes to the backing list still show through it.
         */
        fun unmodifiableOrEmpty(list: List<*>?): List<*> {
            if (list == null) {
                return Collections.emptyList<Any>()
            }
            return Collections.unmodifiableList(list)
        }
        @JvmStatic fun getSavePicDirPath(context: Context?): String? {
            // Falls back to a folder under the public DCIM directory when no path has been saved.
            return mainPrefs.getString(
                    context, "save_pic_dir_path", File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM
                            ), "PhotoCollage"
                    ).absolutePath
            )
        }
        @JvmStatic fun getStickerChildFile(item: StickerItemGroup, index: Int): File {
            // The entry at index is cast to String, so an out-of-range index or a non-string entry
            // throws here.
            val childPath = item.stickerChildPaths[index] as String
            // Sticker files sit under the STICKER source directory in a subfolder named by the
            // group's guid, with the child path relative to that.
            val stickerSaveDir = File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), item.guid)
            return File(stickerSaveDir, childPath)
        }
        /**
         * Always throws. The code is shown as four lower-case hex digits. Example: 'é' is 0xe9,
         * which is padded to "00e9".
         */
        fun illegalCharacter(c: Char) {
            val hex = Integer.toHexString(c.code)
            val paddedHex = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $c (0x$paddedHex)")
        }
        // adds n to the requested amount, capped at Long.MAX_VALUE
        fun addRequested(requested: AtomicLong, n: Long) {
            var current: Long
            do {
                // If another thread changes the value between get and compareAndSet, the loop
                // reads it again and retries. Once the value reaches Long.MAX_VALUE it stays there
                // and further additions are skipped.
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
            } while (!requested.compareAndSet(current, addCap(current, n)))
        }
        /**
         * True for code points 0x80 through 0xFF inclusive. lookAheadTest uses this to charge
         * those characters a higher cost in every mode.
         */
        fun isExtendedAscii(c: Char): Boolean {
            return c >= '\u0080' && c <= '\u00ff'
        }
        /**
         * A real Collection goes through one addAll call; any other Iterable is walked element by
         * element. Both return whether the target collection changed.
         */
        fun addAll(iterable: Iterable<Any?>, collection: MutableCollection<Any?>): Boolean {
            if (iterable is Collection<Any?>) {
                return collection.addAll(iterable)
            }
            return Iterators.addAll(collection, iterable.iterator())
        }
        fun isFinite(value: Double): Boolean {
            // Math.getExponent returns 1024 for NaN and the infinities, and at most 1023 for every
            // finite double, zero and subnormals included.
            return Math.getExponent(value) <= 1023
        }
        fun addCap(first: Long, second: Long): Long {
            // With non-negative inputs, a sum that passes Long.MAX_VALUE wraps negative and is
            // clamped. Example: Long.MAX_VALUE - 1 plus 5 gives Long.MAX_VALUE. A negative sum
            // from negative inputs is also reported as Long.MAX_VALUE.
            val sum = first + second
            return if (sum < 0L) Long.MAX_VALUE else sum
        }
        // perceived brightness of the color
        fun isLightColor(color: Int): Boolean {
            // Weights the squared channels by 0.241, 0.691 and 0.068 and compares the square root
            // with 130; alpha is ignored. Example: pure white gives 255 and is light; pure red
            // gives sqrt(65025 * 0.241) ≈ 125.2 and is dark; pure green gives ≈ 212 and is light.
            val red = Color.red(color)
            val redPart = red * red * 0.241
            val green = Color.green(color)
            val greenPart = green * green * 0.691 + redPart
            val blue = Color.blue(color)
            return Math.sqrt(blue * blue * 0.068 + greenPart) > 130.0
        }
        /**
         * Builds the message only; callers throw it. A negative index is reported before size is
         * checked, so a negative size throws here only when the index is non-negative.
         */
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
        fun isNativeX12(c: Char): Boolean {
            // The characters X12 mode takes at its lowest cost: carriage return, '*', '>', space,
            // digits and upper-case letters.
            return c == '\r' || c == '*' || c == '>' || c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
        }
        /**
         * The message shows a half-open range, with from included and until excluded.
         */
        fun boundsErrorMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }
        @JvmStatic fun getResourceTypeFlag(context: Context, key: String): Boolean {
            // Unset keys read as false.
            return resourceTypePrefs.getBoolean(context, key, false)
        }
        @JvmStatic fun setResourceTypeFlag(context: Context, key: String, value: Boolean) {
            resourceTypePrefs.putBoolean(context, key, value)
        }
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }
        // picks the cheapest encodation mode for the rest of the message, starting at startPos
        fun lookAheadTest(msg: String, startPos: Int, currentMode: Int): Int {
            // At or past the end of the message there is nothing to compare, so the current mode
            // is kept.
            if (startPos >= msg.length) {
                return currentMode
            }
            val charCounts: FloatArray
            // Starting costs per mode, in order 0 to 5. From mode 0, each other mode costs one
            // extra codeword and mode 5 costs 1.25. From any other mode, mode 0 costs 1, the rest
            // cost 2 (mode 5 costs 2.25), and the current mode is set to 0.
            if (currentMode == 0) {
                charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                charCounts[currentMode] = 0.0f
            }
            var charsProcessed = 0
            while (true) {
                // End of message reached without an early decision. The fractional counts are
                // rounded up, and mode 0 wins any tie for the minimum. Otherwise a single minimum
                // picks modes 5, 4, 2 or 3 in that order, and every remaining case returns mode 1.
                if (startPos + charsProcessed == msg.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    if (intCharCounts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val c = msg[startPos + charsProcessed]
                charsProcessed++

                if (c >= '0' && c <= '9') {
                    // Mode 0 costs half a codeword per digit. Any other character first rounds up
                    // an odd pending digit, so "1A" costs ceil(0.5) + 1 = 2, and an extended
                    // character costs 2 instead of 1.
                    charCounts[0] += 0.5f
                } else if (isExtendedAscii(c)) {
                    charCounts[0] = ceil(charCounts[0]) + 2.0f
                } else {
                    charCounts[0] = ceil(charCounts[0]) + 1.0f
                }

                if (c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z') {
                    // Mode 1 charges 2/3 for space, digits and upper-case letters, 8/3 for
                    // extended characters and 4/3 for anything else.
                    charCounts[1] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[1] += 2.6666667f
                } else {
                    charCounts[1] += 1.3333334f
                }

                if (c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z') {
                    // Mode 2 uses the same costs as mode 1, but with lower-case letters in the
                    // cheap set instead of upper-case.
                    charCounts[2] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[2] += 2.6666667f
                } else {
                    charCounts[2] += 1.3333334f
                }

                if (isNativeX12(c)) {
                    // Mode 3 charges 2/3 for the characters isNativeX12 accepts, 13/3 for extended
                    // characters and 10/3 for the rest.
                    charCounts[3] += 0.6666667f
                } else if (isExtendedAscii(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }

                if (c >= ' ' && c <= '^') {
                    // Mode 4 charges 3/4 for characters from space to '^', 17/4 for extended
                    // characters and 13/4 for the rest.
                    charCounts[4] += 0.75f
                } else if (isExtendedAscii(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }

                // Mode 5 costs exactly one codeword per character, whatever the character.
                charCounts[5] += 1.0f

                // After at least four characters an early decision is tried on every further
                // character. If no rule below returns, the loop reads another character. Example:
                // "AB12" from mode 0 rounds to counts 3, 4, 5, 4, 4 and 6, so mode 0 is strictly
                // cheapest and 0 is returned.
                if (charsProcessed >= 4) {
                    val intCharCounts = IntArray(6)
                    val mins = ByteArray(6)
                    findMinimums(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    val asciiCount = intCharCounts[0]
                    val base256Count = intCharCounts[5]
                    // Mode 0 is chosen early only when it is strictly below every other mode,
                    // unlike the end-of-message case where ties go to mode 0.
                    if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2]
                            && asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]) {
                        return 0
                    }
                    // Mode 5 wins when it beats mode 0, or when none of modes 1 to 4 is at the
                    // minimum.
                    if (base256Count < asciiCount || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    val c40Count = intCharCounts[1]
                    // Mode 1 is chosen only when it undercuts modes 0, 5, 4 and 2 by more than one
                    // codeword; mode 3 is not part of this test.
                    if (c40Count + 1 < asciiCount && c40Count + 1 < base256Count
                            && c40Count + 1 < intCharCounts[4] && c40Count + 1 < intCharCounts[2]) {
                        val x12Count = intCharCounts[3]
                        if (c40Count < x12Count) {
                            return 1
                        }
                        // On a tie between modes 1 and 3, the scan looks further ahead. Mode 3 is
                        // returned if a carriage return, '*' or '>' comes before the first
                        // character mode 3 cannot take natively; otherwise mode 1 is returned.
                        if (c40Count == x12Count) {
                            var p = startPos + charsProcessed + 1
                            while (p < msg.length) {
                                val next = msg[p]
                                if (next == '\r' || next == '*' || next == '>') {
                                    return 3
                                }
                                if (!isNativeX12(next)) {
                                    break
                                }
                                p++
                            }
                            return 1
                        }
                    }
                }
            }
        }
        fun checkArgument(expression: Boolean, message: String) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }
        // merges two strings character by character; second may be one shorter
        fun interleave(first: String, second: String): String {
            // first must be as long as second or exactly one character longer. Example: "ace" and
            // "bd" give "abcde". Any other length difference throws.
            val diff = first.length - second.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }
        /**
         * The Int overloads pass their arguments to lenientFormat unchanged. Only %s placeholders
         * are filled; extra arguments are appended in brackets.
         */
        fun checkArgument(expression: Boolean, template: String, arg: Int) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }
        @JvmStatic fun getNativeAdLayoutConfig1(): NativeAdLayoutConfig {
            // Pairs a native ad layout with its placeholder layout, as two resource ids.
            return NativeAdLayoutConfig(R.layout.view_ads_native_1, R.layout.view_ads_native_1_placeholder)
        }
        fun checkArgument(expression: Boolean, template: String, arg1: Int, arg2: Int) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg1, arg2))
            }
        }
        @JvmStatic fun getNativeAdLayoutConfig2(): NativeAdLayoutConfig {
            return NativeAdLayoutConfig(R.layout.view_ads_native_2, R.layout.view_ads_native_2_placeholder)
        }
        fun checkArgument(expression: Boolean, template: String, arg: Long) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }
        fun checkArgument(expression: Boolean, template: String, arg: Any?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }
        fun checkArgument(expression: Boolean, template: String, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg1, arg2))
            }
        }
        /**
         * An element index must be strictly below size. For size 3, indexes 0 through 2 pass. A
         * non-negative index with a negative size throws IllegalArgumentException instead of
         * IndexOutOfBoundsException.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }
        /**
         * Only the first count entries are checked, and the message names the first null found. A
         * count larger than the array throws an index exception instead.
         */
        fun checkElementsNotNull(count: Int, array: Array<Any?>) {
            for (i in 0 until count) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so an entry with both null reports the key. Each message
            // prints the other half of the entry.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }
        fun checkDistance(distance: Long) {
            // Zero is allowed; only negative distances throw.
            if (distance < 0L) {
                throw IllegalArgumentException("distance cannot be negative but was: $distance")
            }
        }
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }
        /**
         * readLine strips line terminators and none are added back, so a file holding "a\nb" reads
         * as "ab". Any IOException, including a missing file, is logged and whatever was read so
         * far is returned, possibly an empty string. use closes the stream either way.
         */
        @JvmStatic fun readFileToString(file: File): String {
            val builder = StringBuilder()
            try {
                FileInputStream(file).use { stream ->
                    val reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                }
            } catch (e: IOException) {
                Log.d("FileHelper", "${e.message}")
            }
            return builder.toString()
        }
        @JvmStatic fun startActivitySafely(context: Context, intent: Intent): Boolean {
            // Starts the activity only if at least one activity resolves for the intent; otherwise
            // it returns false without calling startActivity.
            if (!context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                context.startActivity(intent)
                return true
            }
            return false
        }
        /**
         * Reads base_url and the items array and hands each entry, re-serialised to a string, to
         * parseStickerItem together with base_url. Entries that parse to null are skipped. Missing
         * items gives an empty list. A JSONException, such as a non-object entry or malformed
         * top-level JSON, stops the loop and keeps the items added so far.
         */
        @JvmStatic fun parseStickerDataList(assetStr: String, isLocal: Boolean): ArrayList<StickerItemGroup> {
            val resList = ArrayList<StickerItemGroup>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val item = parseStickerItem(baseUrl, arrayItems.getJSONObject(i).toString(), isLocal)
                    item?.let { resList.add(item) }
                }
            } catch (e: JSONException) {
                Log.e("DataHelper", "parseStickerData: ", e)
                e.printStackTrace()
            }
            return resList
        }
        @JvmStatic fun parseTagDataList(assetStr: String): ArrayList<TagData> {
            val resList = ArrayList<TagData>()
            try {
                val jsonData = JSONObject(assetStr)
                val arrayItems = jsonData.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val jsonObject = arrayItems.getJSONObject(i)
                    val tagValue = jsonObject.optString("tag_value")
                    val tagDisplayValue = jsonObject.optString("tag_display_value")
                    val tagType = jsonObject.optString("tag_type")
                    // tag_color is required. A missing value throws JSONException, which ends the
                    // loop and keeps only the earlier tags. The other fields fall back to "" or
                    // false.
                    val tagColor = jsonObject.getString("tag_color")
                    val isHomePage = jsonObject.optBoolean("is_home_plus_page")
                    resList.add(TagData(tagValue, tagDisplayValue, tagType, tagColor, isHomePage))
                }
            } catch (e: JSONException) {
                Log.e("DataHelper", "parseTagDataItemList: $e")
                e.printStackTrace()
            }
            return resList
        }
        @JvmStatic fun parseWatermarkDataList(assetStr: String): ArrayList<TextWatermarkData> {
            val resList = ArrayList<TextWatermarkData>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val jsonObject = arrayItems.getJSONObject(i)
                    val guid = jsonObject.optString("guid")
                    val urlThumb = jsonObject.optString("url_thumb")
                    val path = jsonObject.optString("path")
                    val isLock = jsonObject.optBoolean("is_lock")
                    val width = jsonObject.optInt("width")
                    val height = jsonObject.optInt("height")
                    // max_line defaults to 3. Missing integers default to 0, and a missing
                    // shadow_radius reads as NaN through optDouble.
                    val maxLine = jsonObject.optInt("max_line", 3)
                    val paddingLeft = jsonObject.optInt("padding_left")
                    val paddingTop = jsonObject.optInt("padding_top")
                    val paddingRight = jsonObject.optInt("padding_right")
                    val paddingBottom = jsonObject.optInt("padding_bottom")
                    val shadowRadius = jsonObject.optDouble("shadow_radius")
                    val shadowDx = jsonObject.optInt("shadow_dx")
                    val shadowDy = jsonObject.optInt("shadow_dy")
                    var shadowColorText = jsonObject.optString("shadow_color")
                    // A '#' is prefixed unless one appears anywhere in the value, so "ff0000"
                    // becomes "#ff0000". shadow_color therefore has to be a valid color.
                    // Color.parseColor throws IllegalArgumentException otherwise, and this method
                    // catches only JSONException.
                    shadowColorText = if (shadowColorText.contains("#")) shadowColorText else "#$shadowColorText"
                    val shadowColor = Color.parseColor(
                            shadowColorText
                    )
                    val maxTextSize = jsonObject.optInt("max_text_size")
                    val minTextSize = jsonObject.optInt("min_text_size")
                    var textColorText = jsonObject.optString("text_color")
                    var textColor = 0
                    // Unlike the shadow color, an empty text color or the literal "null" is
                    // allowed and leaves textColor at 0.
                    if (!TextUtils.isEmpty(textColorText) && !textColorText.equals("null", ignoreCase = true)) {
                        textColorText = if (textColorText.contains("#")) textColorText else "#$textColorText"
                        textColor = Color.parseColor(textColorText)
                    }
                    val textContent = jsonObject.optString("default_text")
                    resList.add(
                            TextWatermarkData(
                                    baseUrl,
                                    guid,
                                    urlThumb,
                                    path,
                                    width,
                                    height,
                                    maxLine,
                                    paddingLeft,
                                    paddingTop,
                                    paddingRight,
                                    paddingBottom,
                                    shadowRadius,
                                    shadowDx,
                                    shadowDy,
                                    shadowColor,
                                    maxTextSize,
                                    minTextSize,
                                    textColor,
                                    textContent,
                                    isLock,
                                    false
                            )
                    )
                }
            } catch (e: JSONException) {
                Log.e("DataHelper", "parseWatermarkDataItemList: $e")
                e.printStackTrace()
            }
            return resList
        }
        @JvmStatic fun parseBannerDataList(assetStr: String): ArrayList<AssetBanner> {
            val resList = ArrayList<AssetBanner>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val jsonObject = arrayItems.getJSONObject(i)
                    val resourceTypeStr = jsonObject.optString("resource_type")
                    var bannerType = BannerType.BACKGROUND
                    // Matches resource_type case-insensitively against BACKGROUND, FONT and
                    // STICKER. Any other value, including a missing one, becomes POSTER.
                    if (!bannerType.name.equals(resourceTypeStr, ignoreCase = true)) {
                        bannerType = BannerType.FONT
                        if (!bannerType.name.equals(resourceTypeStr, ignoreCase = true)) {
                            bannerType = BannerType.STICKER
                            if (!bannerType.name.equals(resourceTypeStr, ignoreCase = true)) {
                                bannerType = BannerType.POSTER
                            }
                        }
                    }
                    val resourceGuid = jsonObject.optString("resource_guid")
                    val title = jsonObject.optString("title")
                    val content = jsonObject.optString("content")
                    val btnColor = jsonObject.optString("btn_color")
                    val urlBannerThumb = jsonObject.optString("url_banner_thumb")
                    // resource_info is required. A missing value throws JSONException, which stops
                    // the loop and keeps the banners parsed before it.
                    val resourceInfo = jsonObject.getString("resource_info")
                    resList.add(
                            AssetBanner(baseUrl, resourceGuid, title, content, btnColor, urlBannerThumb, resourceInfo, bannerType)
                    )
                }
            } catch (e: JSONException) {
                Log.d("DataHelper", "${e.message}")
            }
            return resList
        }
        /**
         * Same list pattern as the other parsers, but each entry goes to
         * PosterParseUtils.parsePoster and errors are only printed, not logged.
         */
        @JvmStatic fun parseTemplateDataList(assetStr: String, isLocal: Boolean): ArrayList<PosterItem> {
            val resList = ArrayList<PosterItem>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val poster = PosterParseUtils.parsePoster(
                            baseUrl, arrayItems.getJSONObject(i).toString(), isLocal
                    )
                    poster?.let { resList.add(poster) }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return resList
        }
        /**
         * Same list pattern, with each entry handed to parseBackgroundItem. Null results are
         * skipped, and a JSONException keeps the items parsed before it.
         */
        @JvmStatic fun parseBackgroundDataList(assetStr: String, isLocal: Boolean): ArrayList<BackgroundItemGroup> {
            val resList = ArrayList<BackgroundItemGroup>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val item = parseBackgroundItem(baseUrl, arrayItems.getJSONObject(i).toString(), isLocal)
                    item?.let { resList.add(item) }
                }
            } catch (e: JSONException) {
                Log.e("DataHelper", "parseBackgroundData: ", e)
                e.printStackTrace()
            }
            return resList
        }
        /**
         * Same list pattern, with each entry handed to parseLayoutItem. A JSONException is printed
         * and the items added before it are kept.
         */
        @JvmStatic fun parseLayoutDataList(assetStr: String, isLocal: Boolean): ArrayList<LayoutDataItem> {
            val resList = ArrayList<LayoutDataItem>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val item = parseLayoutItem(baseUrl, arrayItems.getJSONObject(i).toString(), isLocal)
                    item?.let { resList.add(item) }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return resList
        }
        /**
         * Same list pattern, with each entry handed to parseFontItem. Null results are skipped.
         */
        @JvmStatic fun parseFontDataList(assetStr: String, isLocal: Boolean): ArrayList<FontDataItem> {
            val resList = ArrayList<FontDataItem>()
            try {
                val assetJson = JSONObject(assetStr)
                val baseUrl = assetJson.optString("base_url")
                val arrayItems = assetJson.optJSONArray("items")
                if (arrayItems == null) {
                    return resList
                }
                for (i in 0 until arrayItems.length()) {
                    val item = parseFontItem(baseUrl, arrayItems.getJSONObject(i).toString(), isLocal)
                    item?.let { resList.add(item) }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return resList
        }
        /**
         * Returns null when the item JSON is malformed or lacks child_path or tags, since
         * getJSONArray throws for a missing key. show_thumb defaults to true; other flags default
         * to false.
         */
        @JvmStatic fun parseBackgroundItem(baseUrl: String, itemStr: String, isLocal: Boolean): BackgroundItemGroup? {
            var itemGroup: BackgroundItemGroup? = null
            try {
                val jsonObject = JSONObject(itemStr)
                val isLocalSource = jsonObject.optBoolean("local_source")
                val backgroundTypeStr = jsonObject.optString("bg_type")
                var contentType = BackgroundType.SOLID_COLOR
                // Matches bg_type case-insensitively against SOLID_COLOR, REPEAT and GRADIENT. Any
                // other or missing value becomes NORMAL.
                if (!contentType.name.equals(backgroundTypeStr, ignoreCase = true)) {
                    contentType = BackgroundType.REPEAT
                    if (!contentType.name.equals(backgroundTypeStr, ignoreCase = true)) {
                        contentType = BackgroundType.GRADIENT
                        if (!contentType.name.equals(backgroundTypeStr, ignoreCase = true)) {
                            contentType = BackgroundType.NORMAL
                        }
                    }
                }
                val subtitle = jsonObject.optString("subt")
                val guid = jsonObject.optString("guid")
                val nick = jsonObject.optString("nick")
                val path = jsonObject.optString("path")
                val isLock = jsonObject.optBoolean("is_lock")
                val showThumbs = jsonObject.optBoolean("show_thumb", true)
                val urlBanner = jsonObject.optString("url_banner")
                val urlBigThumb = jsonObject.optString("url_big_thumb")
                val urlSmallThumb = jsonObject.optString("url_small_thumb")
                val isRecommend = jsonObject.optBoolean("is_recommend")
                val isNeedShow = jsonObject.optBoolean("is_need_show")
                val childPaths: MutableList<String> = ArrayList()
                val childPathArray = jsonObject.getJSONArray("child_path")
                for (i in 0 until childPathArray.length()) {
                    childPaths.add(childPathArray.optString(i))
                }
                val tagList: MutableList<String> = ArrayList()
                val tagArray = jsonObject.getJSONArray("tags")
                for (i in 0 until tagArray.length()) {
                    val tag = tagArray.optString(i)
                    tagList.add(tag)
                }
                itemGroup = BackgroundItemGroup(isLocalSource, isRecommend, isNeedShow, contentType, baseUrl, subtitle, guid, nick, path, urlBanner, urlBigThumb, urlSmallThumb, childPaths, tagList, isLock, showThumbs, isLocal)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return itemGroup
        }
        /**
         * layout_type and layout_theme_id are required, so a missing one makes the method return
         * null. pic_count and my_order default to 0.
         */
        fun parseLayoutItem(baseUrl: String, itemStr: String, isLocal: Boolean): LayoutDataItem? {
            var item: LayoutDataItem? = null
            try {
                val jsonObject = JSONObject(itemStr)
                val subtitle = jsonObject.optString("subt")
                val guid = jsonObject.optString("guid")
                val nick = jsonObject.optString("nick")
                val path = jsonObject.optString("path")
                val thumb = jsonObject.optString("thumb")
                val isLock = jsonObject.optBoolean("is_lock")
                val isHot = jsonObject.optBoolean("is_hot")
                val layoutType = jsonObject.getString("layout_type")
                val picCount = jsonObject.optInt("pic_count")
                val layoutThemeId = jsonObject.getInt("layout_theme_id")
                val myOrder = jsonObject.optInt("my_order")
                item = LayoutDataItem(
                    baseUrl, subtitle, guid, nick, path, thumb, isLock, isHot, layoutType, picCount, layoutThemeId, myOrder, isLocal
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return item
        }
        @JvmStatic fun parseFontItem(baseUrl: String, itemStr: String, isLocal: Boolean): FontDataItem? {
            var fontDataItem: FontDataItem? = null
            try {
                val jsonObject = JSONObject(itemStr)
                val subtitle = jsonObject.optString("subt")
                val guid = jsonObject.optString("guid")
                val nick = jsonObject.optString("nick")
                val path = jsonObject.optString("path")
                val isLock = jsonObject.optBoolean("is_lock")
                val thumb = jsonObject.optString("thumb")
                val tagsArray = jsonObject.optJSONArray("tags")
                // tags and languages are optional; a missing array leaves the list empty instead
                // of failing.
                val tags: MutableList<String> = ArrayList(tagsArray?.length() ?: 0)
                if (tagsArray != null) {
                    for (i in 0 until tagsArray.length()) {
                        tags.add(tagsArray.getString(i))
                    }
                }
                val languagesArray = jsonObject.optJSONArray("languages")
                val languages: MutableList<String> = ArrayList(languagesArray?.length() ?: 0)
                if (languagesArray != null) {
                    for (i in 0 until languagesArray.length()) {
                        languages.add(languagesArray.getString(i))
                    }
                }
                // Only the last path segment names the font file. Example: "fonts/a/b.ttf" loads
                // b.ttf from the FONT source directory. split drops trailing empty strings, so
                // "a/b/" also resolves to "b".
                val pathArray = Pattern.compile("/").split(path)
                val fontFile = File(PathHelper.getSourceDir(AssetsDirDataType.FONT), pathArray[pathArray.size - 1])
                // A missing file falls back to the normal default typeface without error. A file
                // that exists but fails to load is recorded to Crashlytics and also falls back, so
                // the item is still returned.
                val fontTypeface: Typeface = if (!fontFile.exists()) {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                } else {
                    try {
                        Typeface.createFromFile(fontFile)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
                fontDataItem = FontDataItem(
                        baseUrl,
                        subtitle,
                        guid,
                        nick,
                        path,
                        thumb,
                        fontTypeface,
                        isLock,
                        true,
                        isLocal,
                        tags,
                        languages
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return fontDataItem
        }
        /**
         * Returns null when the JSON is malformed or lacks child_path or tags. bg_color defaults
         * to "#F4F6F5", and show_thumb defaults to true.
         */
        @JvmStatic fun parseStickerItem(baseUrl: String, itemStr: String, isLocal: Boolean): StickerItemGroup? {
            var itemGroup: StickerItemGroup? = null
            try {
                val jsonObject = JSONObject(itemStr)
                val subtitle = jsonObject.optString("subt")
                val guid = jsonObject.optString("guid")
                val nick = jsonObject.optString("nick")
                val nickSub = jsonObject.optString("nick_sub")
                val path = jsonObject.optString("path")
                val isLock = jsonObject.optBoolean("is_lock")
                val showThumbs = jsonObject.optBoolean("show_thumb", true)
                val urlBanner = jsonObject.optString("url_banner")
                val urlBigThumb = jsonObject.optString("url_big_thumb")
                val urlSmallThumb = jsonObject.optString("url_small_thumb")
                val isRecommend = jsonObject.optBoolean("is_recommend")
                val isNeedShow = jsonObject.optBoolean("is_need_show")
                val childPaths: MutableList<String> = ArrayList()
                val childPathArray = jsonObject.getJSONArray("child_path")
                for (i in 0 until childPathArray.length()) {
                    childPaths.add(childPathArray.optString(i))
                }
                val tagList: MutableList<String> = ArrayList()
                val tagArray = jsonObject.getJSONArray("tags")
                for (i in 0 until tagArray.length()) {
                    tagList.add(tagArray.optString(i))
                }
                val bgColor = jsonObject.optString("bg_color", "#F4F6F5")
                itemGroup = StickerItemGroup(isRecommend, isNeedShow, baseUrl, subtitle, guid, nick, nickSub, path, urlBanner, urlBigThumb, urlSmallThumb, childPaths, tagList, isLock, showThumbs, isLocal, bgColor)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return itemGroup
        }
        @JvmStatic fun showDownloadFailedToast(context: Context?) {
            // A null context is ignored silently rather than throwing.
            if (context == null) {
                return
            }
            // The application context is used for the toast, so it does not depend on the lifetime
            // of the calling activity.
            Toast.makeText(context.applicationContext, context.getString(R.string.toast_download_failed), Toast.LENGTH_SHORT).show()
        }
        @JvmStatic fun showSelectPhotoFirstToast(context: Context) {
            Toast.makeText(context.applicationContext, context.getString(R.string.toast_selected_photo_first), Toast.LENGTH_SHORT).show()
        }
        @JvmStatic fun dpToPx(context: Context, dp: Float): Int {
            val px = (context.resources.displayMetrics.density * dp).toInt()
            // The pixel value is truncated toward zero, but a non-zero dp never rounds away to
            // nothing. Example: density 1.5 and 0.5 dp give 0.75, which truncates to 0 and is
            // returned as 1.
            return if (px == 0 && dp != 0f) 1 else px
        }
        @JvmStatic val isDownloadTrialMode: Boolean
            get() {
                // True exactly when the remote flag app_SupportTrialEnabled is on, whatever
                // AppConfig.isRewardUnlockEnabled() returns.
                val menu = testModeMenu
                return menu == TestModeMenu.DOWNLOAD_AND_REWARD || menu == TestModeMenu.ONLY_DOWNLOAD
            }
        /**
         * Reward ads unlock pro resources, unless the remote config turned rewards off.
         */
        @JvmStatic fun isRewardUnlockEnabled(): Boolean {
            // Returns true exactly when AppConfig.isRewardUnlockEnabled() is true, whatever the
            // remote app_SupportTrialEnabled flag says, since both of these menus come from that
            // branch.
            val menu = testModeMenu
            return menu == TestModeMenu.DOWNLOAD_AND_REWARD || menu == TestModeMenu.NORMAL
        }
        @JvmStatic fun isOnlyBuyVip(): Boolean {
            // True only when the remote flag is off and AppConfig.isRewardUnlockEnabled() is
            // false.
            return testModeMenu == TestModeMenu.ONLY_BUY_VIP
        }
        @JvmStatic fun getBackgroundBitmap(context: Context, groupGuid: String, childPath: String): Bitmap? {
            // Background children are stored under the BACKGROUND source directory, in a folder
            // named by the group guid. BitmapLoader may return null, which is passed on to the
            // caller.
            val childSaveDir = File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), groupGuid)
            val childSaveFile = File(childSaveDir, childPath)
            val uri = Uri.fromFile(childSaveFile)
            return BitmapLoader.loadBitmap(context, uri)
        }
        val testModeMenu: TestModeMenu
            get() {
                // Read again on every access, not cached. Flag on with AppConfig.isRewardUnlockEnabled() true gives
                // DOWNLOAD_AND_REWARD, and flag on with it false gives ONLY_DOWNLOAD. Flag off
                // gives NORMAL or ONLY_BUY_VIP in the same way.
                val enableTestMode = RemoteConfigInstance.getInstance().getBoolean("app_SupportTrialEnabled", true)
                val rewardEnabled = AppConfig.isRewardUnlockEnabled()
                if (enableTestMode) {
                    return if (rewardEnabled) {
                        TestModeMenu.DOWNLOAD_AND_REWARD
                    } else {
                        TestModeMenu.ONLY_DOWNLOAD
                    }
                }
                return if (rewardEnabled) {
                    TestModeMenu.NORMAL
                } else TestModeMenu.ONLY_BUY_VIP
            }
    }
}
