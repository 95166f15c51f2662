/*
 * A Runnable that uses a stored id to pick one of four deferred actions on the single captured
 * object f$0: report a query and its bind arguments to a callback, hide a progress bar, load font
 * metadata, or run a work initializer's task through its guard.
 */
package androidx.room;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

public final class QueryInterceptorStatement$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Set by each constructor; it must match the runtime type of f$0, or the cast in run() throws
     * ClassCastException.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public QueryInterceptorStatement$$ExternalSyntheticLambda0(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.$r8$classId = 1;
        this.f$0 = contentLoadingProgressBar;
    }

    public QueryInterceptorStatement$$ExternalSyntheticLambda0(WorkInitializer workInitializer) {
        this.$r8$classId = 3;
        this.f$0 = workInitializer;
    }

    @Override
    public final void run() {
        // Any id other than 0, 1 or 2 falls to default, so 3 from the WorkInitializer constructor
        // lands there.
        switch (this.$r8$classId) {
            case 0:
                QueryInterceptorStatement queryInterceptorStatement = (QueryInterceptorStatement) this.f$0;
                queryInterceptorStatement.mQueryCallback.onQuery(queryInterceptorStatement.mSqlStatement, queryInterceptorStatement.mBindArgsCache);
                return;
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) this.f$0;
                // 8 is View.GONE: the bar is hidden and takes no layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
            case 2:
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader fontRequestMetadataLoader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.f$0;
                fontRequestMetadataLoader.loadInternal();
                return;
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.f$0;
                workInitializer.guard.runCriticalSection(new RoomDatabase$$ExternalSyntheticLambda1(workInitializer));
                return;
        }
    }
}
