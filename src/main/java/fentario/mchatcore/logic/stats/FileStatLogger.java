/*
 * Appends stat events as text lines to a log file in the app cache directory, writing on one
 * worker thread, and uploads them in batches. Once ten lines are pending, or a write asks for it,
 * flush renames the log to a ".sub" file and passes that path to a request from the
 * RequestFactory. The flushing flag is guarded by this object's monitor and blocks a second upload
 * until the listener reports back. A response deletes the .sub file, while a status callback only
 * clears the flag. If a .sub file already exists, flush sends it again and new lines keep growing
 * the log.
 */
package fentario.mchatcore.logic.stats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.util.FileUtil;

public final class FileStatLogger implements EventObserver
{
	private String fileName = null;
	private int pendingWrites; // # of objects log not yet uploaded
	private final ExecutorService executor = Executors.newFixedThreadPool(1);
	private boolean flushing = false;
	private final ResponseListener listener;
	private boolean loggedIn = true;
	private RequestFactory requestFactory = null;

	public FileStatLogger(String fileName, boolean loggedIn, RequestFactory requestFactory)
	{
		// A status callback only releases the flag and keeps the .sub file, so the next flush
		// finds it and sends it again before moving the log.
		listener = new ResponseListener()
		{
			@Override
			public final void onStatus(int status, int index, int total)
			{
				synchronized (FileStatLogger.this)
				{
					flushing = false;
				}
			}

			@Override
			public final void onResponse(int status, int qtype, Object response,
					AARequestWrapper request)
			{
				synchronized (FileStatLogger.this)
				{
					flushing = false;
				}

				// The .sub file is deleted on any response, whatever its status, and only after
				// the flag is cleared.
				final File file = new File(getSubmitPath());
				if (file.exists())
				{
					file.delete();
				}
			}
		};

		this.fileName = fileName;
		this.loggedIn = loggedIn;
		// Restores the pending count from lines already on disk, e.g. 7 leftover lines mean three
		// more writes reach the threshold of 10; this resolves the cache directory through CoreApp
		// during construction.
		pendingWrites = countLines(getLogPath());

		this.requestFactory = requestFactory;
	}

	/**
	 * Returns 0 when the file is absent; if reading fails partway, the lines counted so far are
	 * returned.
	 */
	private static int countLines(String filename)
	{
		int count = 0;
		if (FileUtil.fileExists(filename))
		{
			BufferedReader reader = null;
			try
			{
				reader = new BufferedReader(new FileReader(filename));
				String line = reader.readLine();
				while (line != null)
				{
					count++;
					line = reader.readLine();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return count;
	}

	/**
	 * Each task opens the log in append mode, writes one event and closes it, so a crash loses at
	 * most the line being written.
	 */
	final class LogWriteTask implements Runnable
	{
		private FileStatLogger owner;
		private StatEvent entry;
		private boolean force_flush = false;

		LogWriteTask(StatEvent event)
		{
			owner = FileStatLogger.this;
			entry = event;
		}

		LogWriteTask(StatEvent event, boolean _force_flush)
		{
			owner = FileStatLogger.this;
			entry = event;
			force_flush = _force_flush;
		}

		@Override
		public final void run()
		{
			try
			{
				final FileWriter writer = new FileWriter(owner.getLogPath(), true);
				writer.write(entry.toString());
				writer.write('\n');
				writer.close();
				owner.pendingWrites++;
				if (owner.pendingWrites >= 10 || force_flush)
				{
					// Before init completes no flush happens, yet pendingWrites keeps counting, so
					// the first write after init (count already ≥ 10) triggers it.
					if (CoreApp.isInitComplete())
						owner.flush();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	final String getSubmitPath()
	{
		return CoreApp.getInstance().getCacheDir().getAbsolutePath()
				+ File.separator + fileName + ".sub";
	}

	final String getLogPath()
	{
		return CoreApp.getInstance().getCacheDir().getAbsolutePath()
				+ File.separator + fileName;
	}

	public final void log(StatEvent entry)
	{
		executor.execute(new LogWriteTask(entry));
	}

	public final void log(StatEvent entry, boolean force_flush)
	{
		executor.execute(new LogWriteTask(entry, true));
	}

	public final void flush()
	{
		// Test-and-set under the lock lets only one caller pass until the listener or the
		// empty-file branch clears the flag.
		synchronized (this)
		{
			if (flushing)
				return;
			flushing = true;
		}

		final String logPath = getLogPath();
		final String submitPath = getSubmitPath();

		final File log = new File(logPath);
		final File logSubmit = new File(submitPath);

		// An older unsent .sub file takes priority; the current log is moved only once that file
		// has been deleted.
		if (!logSubmit.exists())
		{
			// If no log file exists the rename fails, the .sub file stays absent, its length() is
			// 0 and the else branch releases the flag.
			log.renameTo(logSubmit);
			pendingWrites = 0;
		}

		if (logSubmit.length() > 0)
		{
			if (requestFactory != null)
			{
				final AARequestWrapper request = requestFactory.createRequest(listener, submitPath, loggedIn);
				request.execute();
			}
		}
		else
		{
			synchronized (this)
			{
				flushing = false;
			}
		}
	}

	/**
	 * Sends what was logged so far, after the writes already queued.
	 */
	public final void reset()
	{
		// Since flush runs on the same single worker as the writes, no queued write can append
		// between the rename and the upload start.
		executor.execute(new Runnable()
		{
			@Override
			public final void run()
			{
				flush();
			}
		});
	}

	@Override
	public final ArrayList<Integer> getEventArrayList()
	{
		final ArrayList<Integer> list = new ArrayList<Integer>();

		list.add(Integer.valueOf(37));
		return list;
	}

	@Override
	public final void onNotify(Object sender, int eventId, Object... data)
	{
		// Any subscribed event triggers a flush only while the user id from AppConfig is 0.
		if (AppConfig.getUserId() == 0) flush();
	}
}
