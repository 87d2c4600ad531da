/*
 * Static helpers for menu actions and for checking, downloading and installing server profile
 * updates. checkForUpdate schedules a task on a shared Handler that hands the network work to a
 * shared thread pool: it fetches a version string, compares it with the stored "version"
 * preference, and on any difference renders the formatted update text through plugin, parser and
 * visitor steps into a dialog message. Accepting the dialog downloads an AES-encrypted zip into
 * the cache, replaces the stored profiles with its entries, records the new version and asks
 * OpenVPNService to reload. The handler, updateTask, executor and progressDialog are static and
 * shared across calls, and UI work in the update path is posted back with runOnUiThread.
 */
package app.update;

import a.h.e.a_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import b.e.a.i;

import c.a.a.b_2;
import c.a.a.e_2;
import c.a.a.f;
import c.a.a.h;
import c.a.a.l;
import c.a.a.o;
import c.a.a.p.p;
import c.a.a.p.r;
import c.a.a.q.c_2;

import com.mikore.vpnhispeed.R;

import e.a.a.m;
import e.a.a.n;
import e.a.c.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.alrolin.openvpn.OpenVPNAddProxy;
import net.alrolin.openvpn.OpenVPNApplication;
import net.alrolin.openvpn.OpenVPNPayload;
import net.alrolin.openvpn.OpenVPNService;
import net.alrolin.openvpn.ovpnapi;
import net.alrolin.openvpn.repository.database.AppDatabase;

import vpn.app.data.CryptoKeys;
import app.profile.repo.ProfileRepository;
import app.profile.repo.db.ProfileItem;

public class UpdateManager {
    /**
     * Asks OpenVPNService, through the KAO.UPDATE_PROFILE action, to pick up changed profiles;
     * going through startServiceCompat makes Android O and later start it as a foreground service.
     */
    public static void startProfileUpdate(Context ctx) {
        Intent intent = new Intent(ctx, OpenVPNService.class).setAction("KAO.UPDATE_PROFILE");
        startServiceCompat(ctx, intent);
    }

    /**
     * Sized to the CPU count and shared by both the version check and the profile download, so a
     * long download occupies one thread while later checks can still run.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    public static ProgressDialog progressDialog;
    /**
     * Holds the most recently scheduled check so that a new call can cancel it before it fires.
     */
    public static Runnable updateTask;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that initialises this
     * class and fails there if that thread has none.
     */
    public static Handler handler = new Handler();

    public static void onResume() {    }

    public static void onPause() {    }

    public static void onStop() {    }

    public static void onDestroy() {    }

    /**
     * Does nothing unless id is R.id.menu_info; the layout is inflated with a null parent, which
     * is why the InflateParams lint warning is suppressed.
     */
    public static void showInfoMenu(Context context, int id) {
        if (id == R.id.menu_info) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.info_layout, null);
            ViewGroup moreView = view.findViewById(R.id.more_view);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert);
            AlertController.AlertParams params = builder.a_4;
            // dialog content view
            params.u = view;
            params.t = 0;
            params.v = false;
            // positive button text and listener
            params.i = "ปิด";
            params.j = null;
            builder.b();
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public static void handleMenuItem(Activity activity, int id) {
        if (id == R.id.import_profile) {
            // With read permission granted, the document picker opens at the external storage root
            // accepting any MIME type, and its result returns to the activity's onActivityResult
            // under request code 2, the same code the permission request below uses.
            if (a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                @SuppressLint("SdCardPath") Uri uri = Uri.fromFile(Environment.getExternalStorageDirectory());

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                        .putExtra("android.content.extra.SHOW_ADVANCED", true)
                        .setType("*/*");

                activity.startActivityForResult(intent, 2);
            }
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 2);
        } else if (id == R.id.add_payload) {
            Intent intent = new Intent(activity, OpenVPNPayload.class);
            activity.startActivity(intent);
        } else if (id == R.id.update_server) {
            // A non-silent check after 500 ms, so the user gets a toast both when already up to
            // date and when the check fails.
            checkForUpdate(activity, 500, false);
        } else if (id == R.id.add_proxy) {
            Intent intent = new Intent(activity, OpenVPNAddProxy.class);
            activity.startActivity(intent);
        }
    }

    /**
     * delay is in milliseconds before the check starts; isSilent suppresses only the "already
     * latest" and "can't check" toasts, never the update dialog. A call made before the pending
     * task fires cancels it, so rapid repeats collapse into one check, but a task already handed
     * to the executor keeps running.
     */
    public static void checkForUpdate(Activity activity, int delay, boolean isSilent) {
        if (updateTask != null) {
            handler.removeCallbacks(updateTask);
        }
        updateTask = () -> executor.execute(() -> {
            try {
                URL url = new URL(ovpnapi.versionUrl());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                copyStream(url.openStream(), baos);

                String version = new String(baos.toByteArray(), StandardCharsets.UTF_8);
                // Keeps the leading run of letters, digits, dots and spaces and stops at the first
                // other character, so a body of "2.1 beta\n" yields "2.1 beta".
                StringBuilder szVer = new StringBuilder();
                char[] array = version.toCharArray();
                for (char value : array) {
                    if (Character.isAlphabetic(value) || value == '.' || value == ' ' || Character.isDigit(value)) {
                        szVer.append(value);
                    } else {
                        break;
                    }
                }

                String finalVersion = szVer.toString();
                activity.runOnUiThread(() -> {
                    // Any difference from the stored value counts as an update, not only a higher
                    // one; with nothing stored, the default "0" makes every fetched version other
                    // than "0" look new. The fetched value waits under new_version until a
                    // download succeeds.
                    if (!OpenVPNApplication.settings.prefs.getString("version", "0").equals(finalVersion)) {
                        SharedPreferences.Editor editor = OpenVPNApplication.settings.prefs.edit();
                        editor.putString("new_version", finalVersion);
                        editor.apply();

                        // ui for dialog
                        ArrayList<f> plugins = new ArrayList<>(3);
                        plugins.add(new p());
                        plugins.add(new p());
                        if (plugins.isEmpty()) {
                            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
                        }
                        l registry = new l(plugins);
                        // Each plugin is resolved once: registry.b holds finished plugins and
                        // registry.c those whose own plugin.a(registry) call is still running, so
                        // meeting a plugin already in c means it was reached again while resolving
                        // itself, which is reported as a cycle.
                        for (f plugin : registry.a) {
                            if (registry.b.contains(plugin)) {
                                continue;
                            }
                            if (registry.c.contains(plugin)) {
                                throw new IllegalStateException(b.a.a.a.a_2.a("Cyclic dependency chain found: ")
                                        .append(registry.c).toString());
                            }
                            registry.c.add(plugin);
                            plugin.a(registry);
                            registry.c.remove(plugin);
                            if (!registry.b.contains(plugin)) {
                                // core plugins go first
                                if (p.class.isAssignableFrom(plugin.getClass())) {
                                    // With plugins found in the order [x, p1], the p-typed one is
                                    // inserted at index 0, giving [p1, x].
                                    registry.b.add(0, plugin);
                                } else {
                                    registry.b.add(plugin);
                                }
                            }
                        }
                        List<f> orderedPlugins = registry.b;
                        d_2 parserBuilder = new d_2();
                        // Converts dp to px by scaling, adding 0.5 and truncating: at density 1.5,
                        // 8 dp gives 12, 24 dp gives 36 and 1 dp gives (int)(2.0) = 2; the 4 dp
                        // value is reused for both c and v.
                        float density = activity.getResources().getDisplayMetrics().density;
                        r.a_2 themeBuilder = new r.a_2();
                        themeBuilder.l = (int) (8 * density + 0.5F);
                        themeBuilder.b = (int) (24 * density + 0.5F);
                        int smallSpacing = themeBuilder.c = (int) (4 * density + 0.5F);
                        themeBuilder.q = themeBuilder.f = (int) (1 * density + 0.5F);
                        themeBuilder.v = smallSpacing;
                        e_2.b_2 configBuilder = new e_2.b_2();
                        c.a.a.j.a_2 visitorBuilder = new c.a.a.j.a_2();
                        h.a_2 spansBuilder = new h.a_2();
                        // Every plugin contributes to all five builders, in the order fixed above,
                        // before any builder is turned into its final object.
                        for (f plugin : orderedPlugins) {
                            plugin.a(parserBuilder);
                            plugin.a(themeBuilder);
                            plugin.a(configBuilder);
                            plugin.a(visitorBuilder);
                            plugin.a(spansBuilder);
                        }
                        r theme = new r(themeBuilder);
                        h spansFactory = new h(Collections.unmodifiableMap(spansBuilder.a));
                        configBuilder.a = theme;
                        configBuilder.g = spansFactory;
                        // Fields that no plugin set fall back to default instances, so b through f
                        // are all non-null when e_2 is constructed.
                        if (configBuilder.b == null) {
                            configBuilder.b = new c.a.a.q.a_2();
                        }
                        if (configBuilder.c == null) {
                            configBuilder.c = new c.a.a.r.a_2();
                        }
                        if (configBuilder.d == null) {
                            configBuilder.d = new c.a.a.d_2();
                        }
                        if (configBuilder.e == null) {
                            configBuilder.e = new c.a.a.s.a_2();
                        }
                        if (configBuilder.f == null) {
                            configBuilder.f = new c_2();
                        }
                        e_2 configuration = new e_2(configBuilder, null);
                        // The factories and processor lists are read from parserBuilder only after
                        // every plugin has configured it, so plugin additions are included.
                        List<e.a.c.f.d_2> blockParserFactories = e.a.a.h.a(parserBuilder.a, parserBuilder.d);
                        e.a.c.c_2 parser = new e.a.c.c_2(parserBuilder);
                        List<e.a.c.e_2> postProcessors = parserBuilder.c;
                        List<e.a.c.g.a_2> delimiterProcessors = parserBuilder.b;
                        m inlineContext = new m(delimiterProcessors, Collections.emptyMap());
                        new n(inlineContext);
                        List<f> pluginList = Collections.unmodifiableList(orderedPlugins);

                        // The format receives the raw downloaded body, and the result passes
                        // through each plugin's string hook in order; the final text must be
                        // non-null before parsing starts.
                        String updateFound = getStringResource(activity, R.string.update_found_format);
                        updateFound = String.format(updateFound, version);
                        for (f plugin : pluginList) {
                            updateFound = plugin.a(updateFound);
                        }
                        if (updateFound == null) {
                            throw new NullPointerException("input must not be null");
                        }
                        e.a.a.h documentParser = new e.a.a.h(blockParserFactories, parser, delimiterProcessors);

                        // feed the markdown to the parser line by line
                        int lineStart = 0;
                        // Splits on \n, \r or \r\n: for "a\r\nb" the first pass feeds "a" and
                        // moves to index 3, and the second finds no break and feeds "b". For "a\n"
                        // only "a" is fed because the empty remainder is skipped, and an empty
                        // string feeds nothing.
                        while (true) {
                            int length = updateFound.length();
                            int lineEnd = lineStart;
                            while (true) {
                                if (lineEnd >= length) {
                                    lineEnd = -1;
                                    break;
                                }
                                char ch = updateFound.charAt(lineEnd);
                                if (ch == '\n' || ch == '\r') {
                                    break;
                                }
                                lineEnd++;
                            }
                            if (lineEnd == -1) {
                                if (updateFound.length() > 0 && (lineStart == 0 || lineStart < updateFound.length())) {
                                    documentParser.a(updateFound.substring(lineStart));
                                }
                                break;
                            }
                            documentParser.a(updateFound.substring(lineStart, lineEnd));
                            lineStart = lineEnd + 1;
                            // Only a \r directly followed by \n counts as a single break; a lone
                            // \n or \r advances by one, and the length check keeps a trailing \r
                            // from reading past the end.
                            if (lineStart < updateFound.length() && updateFound.charAt(lineEnd) == '\r' && updateFound.charAt(lineStart) == '\n') {
                                lineStart = lineEnd + 2;
                            }
                        }
                        documentParser.a(documentParser.n);
                        m finalInlineContext = new m(documentParser.k, documentParser.m);
                        if (documentParser.j == null) {
                            throw null;
                        }
                        n inlineParser = new n(finalInlineContext);
                        // Inline content is parsed only after every line has been fed, with each
                        // block parser in documentParser.o receiving the same inline parser.
                        for (e.a.c.f.c_2 blockParser : documentParser.o) {
                            blockParser.a(inlineParser);
                        }
                        e.a.b.r document = documentParser.l.a;
                        // Each post-processor receives the previous one's output, so the chain may
                        // replace the document, not just modify it.
                        for (e.a.c.e_2 postProcessor : postProcessors) {
                            document = postProcessor.a(document);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog_Alert);
                        builder.a(R.string.update_found_title);
                        for (f plugin : pluginList) {
                            plugin.a(document);
                        }
                        c.a.a.m renderProps = new c.a.a.m();
                        b_2 blockHandler = new b_2();
                        c.a.a.j visitor = new c.a.a.j(configuration, renderProps, new o(),
                                Collections.unmodifiableMap(visitorBuilder.a), blockHandler);
                        // The visitor walks the whole document first; plugins get their
                        // document-and-visitor hook only after that walk.
                        document.a(visitor);
                        for (f plugin : pluginList) {
                            plugin.a(document, visitor);
                        }
                        o spannableBuilder = visitor.c_4;
                        if (spannableBuilder == null) {
                            throw null;
                        }
                        // Copies the collected text, then reapplies each recorded span through
                        // SpannableStringBuilder.setSpan, whose arguments are the span object,
                        // start, end and flags.
                        SpannableStringBuilder message = new o.b_2(spannableBuilder.b);
                        for (o.a_2 span : spannableBuilder.c) {
                            message.setSpan(span.a, span.b, span.c, span.d);
                        }
                        builder.a_4.h = message;
                        // The download runs on the shared executor, so no network or file work
                        // happens on the UI thread.
                        builder.b(android.R.string.ok, (dialog, which) -> {
                            executor.execute(() -> {
                                ProfileRepository mRepo = new ProfileRepository(activity);

                                // The show is posted while the worker carries on; the success path
                                // later posts its dismiss from this same thread, so that dismiss
                                // is queued after the show.
                                activity.runOnUiThread(() -> progressDialog = ProgressDialog.show(activity,
                                        getStringResource(activity, R.string.update_progress_title),
                                        getStringResource(activity, R.string.update_progress_message),
                                        true, false));

                                // Any crypto setup or I/O failure jumps to the catch before the
                                // version is saved, so a failed download leaves the old version
                                // stored and the same update is offered again on the next check.
                                try {
                                    URL profilesUrl = new URL(ovpnapi.profilesUrl());
                                    File cacheTemp = new File(activity.getCacheDir(), "tmp");
                                    // The response is decrypted as it streams into cacheDir/tmp;
                                    // copyStream closes the FileOutputStream, so the file is
                                    // complete before it is reopened for unzipping.
                                    CipherInputStream decipher = new CipherInputStream(profilesUrl.openStream(), createCipher(Cipher.DECRYPT_MODE));
                                    copyStream(decipher, new FileOutputStream(cacheTemp));

                                    try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(cacheTemp))) {
                                        mRepo.deleteProfiles(false); // reads the list before the first insert is queued on AppDatabase.executor
                                        while (true) {
                                            ZipEntry entry = zipInputStream.getNextEntry();
                                            if (entry == null) {
                                                break;
                                            }

                                            if (entry.isDirectory()) {
                                                continue;
                                            }

                                            // Drops any directory part of the entry name, then
                                            // removes every case-insensitive "ovpn" together with
                                            // the one character before it, so
                                            // "servers/Asia-1.OVPN" becomes "Asia-1".
                                            String fileName = new File(entry.getName()).getName();
                                            int index = fileName.lastIndexOf('/') + 1;
                                            String name = fileName.substring(index).replaceAll(".(?i)ovpn", "");

                                            ByteArrayOutputStream entryStream = new ByteArrayOutputStream();
                                            // Reading stops at the end of the current entry, and
                                            // closing a ByteArrayOutputStream has no effect, so
                                            // the zip stream stays usable for the next entry.
                                            copyStream(zipInputStream, entryStream);
                                            byte[] bytes = entryStream.toByteArray();

                                            // Each entry becomes its own one-item batch marked
                                            // isUp and is written on AppDatabase.executor, not on
                                            // this worker thread.
                                            ProfileItem[] profiles = new ProfileItem[]{ new ProfileItem(name, bytes) };
                                            profiles[0].isUp = true;

                                            AppDatabase.executor.execute(() -> mRepo.insertDecryptedBatch(profiles));
                                        }
                                    }

                                    // save new version
                                    OpenVPNApplication.settings.putString("version",
                                            OpenVPNApplication.settings.prefs.getString("new_version", null));

                                    // delete cache
                                    cacheTemp.delete();

                                    // reload profiles in the service
                                    startProfileUpdate(activity);

                                    activity.runOnUiThread(() -> {
                                        progressDialog.dismiss();
                                        i.a(activity, getStringResource(activity, R.string.update_progress_success), Toast.LENGTH_LONG, 1).show();
                                    });
                                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | IOException e) {
                                    activity.runOnUiThread(() -> {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        i.a(activity, getStringResource(activity, R.string.update_progress_failed), Toast.LENGTH_LONG, 3).show();
                                    });
                                }
                            });
                        });

                        builder.b();
                    } else {
                        if (!isSilent) {
                            i.a(activity, getStringResource(activity, R.string.update_already_latest), Toast.LENGTH_LONG, 4).show();
                        }
                    }
                });
            } catch (IOException e) {
                // A failure to fetch the version string ends the check here: nothing is stored and
                // nothing is rescheduled.
                activity.runOnUiThread(() -> {
                    if (!isSilent) {
                        i.a(activity, getStringResource(activity, R.string.update_cant_check), Toast.LENGTH_LONG, 3).show();
                    }
                });
            }
        });

        // The delayed runnable only hands work to the executor, so the network fetch never runs on
        // the handler's thread.
        handler.postDelayed(updateTask, delay);
    }

    public static String getStringResource(Context ctx, int id) {
        return ctx.getString(id);
    }

    /**
     * From API 24 the first entry of the locale list is the primary locale; older releases expose
     * a single locale field.
     */
    public static Locale getCurrentLocale(@NonNull Context context){
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }

    /**
     * On Android O and later the started service must call startForeground shortly afterwards, or
     * the system stops it with an error.
     */
    public static void startServiceCompat(Context context, Intent service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * The same CryptoKeys.aesKey bytes serve as key and IV; since an AES-CBC IV must be 16 bytes,
     * init succeeds only when that array is exactly 16 bytes long and otherwise throws
     * InvalidAlgorithmParameterException.
     */
    public static Cipher createCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(CryptoKeys.aesKey, "AES/CBC/PKCS5Padding"),
                new IvParameterSpec(CryptoKeys.aesKey));
        return cipher;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then closes only the output stream, so
     * closing the input is left to the caller.
     */
    public static void copyStream(@NonNull InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
        os.close();
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        ctx.startActivity(intent);
    }
}
