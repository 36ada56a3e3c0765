/*
 * Appends formatted log lines to daily text files in a folder, doing all file work on a background
 * thread of its own. log posts each message to a WriteHandler bound to that thread's Looper, with
 * the priority as the message code. Callers never wait on disk access, and writes happen one at a
 * time in posting order. For each message the handler makes sure the folder exists, deletes files
 * dated a week or more back, and appends the line to today's file, opening and closing the writer
 * every time.
 */
package com.renvalor.commonobjects.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.string.StringUtilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileLogStrategy implements LogStrategy
{
    private static final String FILENAME = "log";
    private static final String SEPARATOR = "_";
    /**
     * Produces names like log_<date>.txt, where the date is today's ISO 8601 string; weeklyRotate
     * relies on the date following the first underscore.
     */
    private static final String FILENAME_FORMAT = "%s" + SEPARATOR + "%s" + ".txt";
    private final Handler handler;

    FileLogStrategy(String folder)
    {
        // Each instance starts its own thread; the folder and its hash only make the thread name
        // identifiable.
        HandlerThread thread = new HandlerThread("AndroidFileLogger." + folder + "(" + folder.hashCode() + ")");
        thread.start();
        this.handler = new WriteHandler(thread.getLooper(), folder);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message)
    {
        // The tag is not passed on, because FormatStrategy has already put it into the message
        // text.
        handler.sendMessage(handler.obtainMessage(priority, message));
    }

    static class WriteHandler extends Handler
    {
        private final String folder;

        WriteHandler(Looper looper, String folder)
        {
            super(looper);
            this.folder = folder;
        }

        @SuppressWarnings("checkstyle:emptyblock")
        @Override
        public void handleMessage(Message msg)
        {
            String content = (String) msg.obj;
            FileWriter fileWriter = null;
            content += "\n";
            File file = getLogFile();

            try
            {
                // Opening in append mode with true keeps earlier lines of the same day.
                fileWriter = new FileWriter(file, true);
                fileWriter.append(content);
                fileWriter.flush();
                fileWriter.close();
            }
            catch(final IOException ignored) //NOPMD
            {
                // A failed write loses that line. The writer is closed if it was opened, and any
                // second error is ignored.
                if (fileWriter != null)
                {
                    try
                    {
                        fileWriter.flush();
                        fileWriter.close();
                    }
                    catch(final IOException ignored2)
                    {

                    }
                }
            }
        }

        private File getLogFile()
        {
            final HRDate today = HRDate.today();

            final File dir = new File(folder);
            if (!dir.exists())
            {
                dir.mkdirs();
            }

            // Rotation runs before every write, so the folder is listed once per logged line.
            weeklyRotate(dir, today);

            return new File(dir, String.format(FILENAME_FORMAT, FILENAME, today.toISO8601()));
        }

        // deletes log files that are one week old or older
        private static void weeklyRotate(File dir, IHRDate today)
        {
            File[] list = dir.listFiles();

            if (list != null && list.length > 0)
            {
                for (File file : list)
                {
                    IHRDate maxDate = today.addWeeks(-1);
                    // Expects files in the folder to be named with one underscore before the
                    // date; files whose names do not match are skipped.
                    String[] split = file.getName().split(SEPARATOR);
                    // Only the text after the first underscore and before the first dot is read as
                    // a date. Names without an underscore, or whose date text fails to parse, are
                    // left alone.
                    if (split.length > 1 && !StringUtilities.isEmpty(split[1]))
                    {
                        IHRDate cmp;
                        try
                        {
                            cmp = HRDate.parseISO8601(split[1].split("\\.")[0]);
                        }
                        catch(final RuntimeException ignored)
                        {
                            continue;
                        }
                        // Equality counts as expired, so a file dated exactly one week before
                        // today is deleted.
                        if (cmp.before(maxDate) || cmp.equals(maxDate))
                            file.delete();
                    }
                }
            }
        }
    }
}
