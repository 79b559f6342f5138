/*
 * Holds fixed int identifiers, one per named download string, grouped as static constants in a
 * final class that is never instantiated.
 */
package com.download.library;

public final class R$string{
    public static final int download_tips = 2131624014;
    public static final int download_click_open = 2131624007;
    public static final int download_coming_soon_download = 2131624008;
    public static final int download_current_downloaded_length = 2131624009;
    public static final int download_current_downloading_progress = 2131624010;
    public static final int download_download_fail = 2131624011;
    public static final int download_file_download = 2131624012;
    public static final int download_paused = 2131624013;
    public static final int download_trickter = 2131624015;

    /**
     * Being private, this constructor blocks instances, so the identifiers are only ever read
     * through static field access.
     */
    private R$string() {}
}
