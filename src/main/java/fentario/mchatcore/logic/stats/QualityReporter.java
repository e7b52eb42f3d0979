/*
 * Collects finished quality objects keyed by mark string, merging a repeat into the stored object,
 * and persists them in batches through QualityLogDao. Every 20th report queues a FlushTask on a
 * single worker, which turns the buffered objects into QualityRecords, saves them and empties the
 * buffer. When more than 12 whole hours lie between the first start time and the latest end time,
 * the task resets the counters and uploads every stored record. The constructor seeds the start
 * time and event count from stored records so the window carries over. Task 8213 wipes the store
 * and the in-memory state.
 */
package fentario.mchatcore.logic.stats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.text.format.DateUtils;

import fentario.mchatcore.database.QualityLogDao;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.QualityRecord;
import fentario.mchatcore.model.statistics.BaseQualityObject;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.UploadQualityStatsRequest;

public final class QualityReporter implements TaskHandler
{
	private final ResponseListener listener;
	private boolean flushing;
	private final Map<String, BaseQualityObject> objects;
	private long firstStartTime;
	private int eventCount;
	private long elapsedHours; // hours since the first start time
	private List<QualityRecord> uploadedRecords; // the records of the upload in flight
	private final ExecutorService executor = Executors.newFixedThreadPool(1);

	public QualityReporter()
	{
		flushing = false;
		listener = new ResponseListener()
		{
			@Override
			public final void onStatus(int status, int index, int total)
			{
				synchronized (QualityReporter.this)
				{
					flushing = false;
				}
			}

			@Override
			public final void onResponse(int status, int qtype, Object response,
					AARequestWrapper request)
			{
				// Read before the flag is cleared, since a new upload may then replace it.
				final List<QualityRecord> sent = uploadedRecords;
				synchronized (QualityReporter.this)
				{
					flushing = false;
				}
				// Only the sent records are cleared, and only after a response; a status-only
				// callback keeps them for the next upload, and records saved meanwhile stay.
				QualityLogDao.getInstance().removeAll(sent);
			}
		};

		objects = Collections.synchronizedMap(new HashMap<String, BaseQualityObject>());
		// reset must follow the map assignment because it clears that map; it also empties
		// QualityTracker's in-flight objects.
		reset();

		final List<QualityRecord> records = QualityLogDao.getInstance().loadAll();
		if (records != null)
		{
			for (final QualityRecord rd : records)
			{
				final BaseQualityObject qo = rd.toQualityObject();
				if (qo != null)
				{
					// Keeps the earliest start, with 0 meaning unset: stored starts 500, 300, 800
					// give 500, then 300, then 300.
					firstStartTime = firstStartTime == 0 ? qo.getStartTime()
							: firstStartTime > qo.getStartTime() ? qo.getStartTime() : firstStartTime;
					// Restored counts feed the every-20 check, e.g. 18 restored events plus two
					// new reports make 20 and start a FlushTask.
					eventCount += qo.getCount();
				}
			}
		}
	}

	private void reset()
	{
		firstStartTime = 0;
		eventCount = 0;
		elapsedHours = 0;
		objects.clear();
		QualityTracker.getInstance().clear();
	}

	final void upload()
	{
		synchronized (this)
		{
			if (flushing)
				return;
			flushing = true;
		}

		final List<QualityRecord> records = QualityLogDao.getInstance().loadAll();
		if (records != null)
		{
			// The whole loaded list is kept, including records whose conversion yields null, so a
			// response also removes those unsent ones.
			uploadedRecords = records;
			final List<BaseQualityObject> qos = new ArrayList<BaseQualityObject>();
			for (QualityRecord rd : records)
			{
				final BaseQualityObject qo = rd.toQualityObject();
				if (qo != null)
				{
					qos.add(qo);
				}
			}
			final UploadQualityStatsRequest request = new UploadQualityStatsRequest(listener, qos);
			request.execute();
		}
	}

	public final void report(String markString, final BaseQualityObject object)
	{
		// A repeat mark merges the new object into the stored one through
		// updateFinishToSend(object); a new mark stores the object itself.
		final BaseQualityObject original = objects.get(markString);
		if (original != null)
		{
			original.updateFinishToSend(object);
		}
		else
		{
			object.updateFinishToSend();
			objects.put(markString, object);
		}

		if (firstStartTime == 0)
		{
			firstStartTime = object.getStartTime();
		}
		// Integer division truncates: a start at 0 ms and an end at 13.5 hours give 13, which
		// passes the "> 12" check, while 12.9 hours give 12 and do not.
		elapsedHours = (object.getEndTime() - firstStartTime) / DateUtils.HOUR_IN_MILLIS;
		eventCount++;

		if (eventCount % 20 == 0)
		{
			executor.execute(new FlushTask());
		}
	}

	final class FlushTask implements Runnable
	{
		private QualityReporter owner;

		private FlushTask()
		{
			owner = QualityReporter.this;
		}

		@Override
		public final void run()
		{
			final List<QualityRecord> records = new ArrayList<QualityRecord>();
			final Collection<BaseQualityObject> coll = owner.objects.values();
			// The ArrayList copy constructor snapshots the values through the synchronized map's
			// own toArray, so the loop doesn't walk the live view while report adds entries.
			final BaseQualityObject[] objs = new ArrayList<BaseQualityObject>(coll)
					.toArray(new BaseQualityObject[] {});

			for (final BaseQualityObject qo : objs)
			{
				if (qo == null)
					continue;

				final QualityRecord rd = new QualityRecord();
				// map the action id to its quality type
				switch (qo.getActionID())
				{

				case 1001:
				case 1002:
					rd.setQualityType(1);
					break;

				case 2001:
				case 2002:
					rd.setQualityType(2);
					break;

				case 2003:
				case 2004:
					rd.setQualityType(7);
					break;

				case 3001:
				case 3002:
					rd.setQualityType(3);
					break;

				case 4001:
					rd.setQualityType(4);
					break;

				case 5002:
				case 5003:
					rd.setQualityType(5);
					break;

				case 5004:
				case 5006:
					rd.setQualityType(6);
					break;

				// Unlisted action ids leave setQualityType uncalled; the record is still saved.
				default:
					break;
				}

				rd.setPrimaryId(qo.getMarkString());
				rd.setQualityString(qo.toJsonString());

				records.add(rd);
			}

			if (!records.isEmpty())
			{
				QualityLogDao.getInstance().addOrUpdateAll(records);
				owner.objects.clear();
			}

			// upload once more than 12 hours have passed
			if (owner.elapsedHours > 12)
			{
				// The counters are reset before upload, so reports arriving during the upload start
				// a fresh 12-hour window; the saved records are what get sent.
				owner.firstStartTime = 0;
				owner.eventCount = 0;
				owner.elapsedHours = 0;
				owner.objects.clear();
				owner.upload();
			}
		}
	}

	@Override
	public final void handlerTask(int what, int arg1, int arg2, Object obj)
	{
		switch (what)
		{

		case 8213:
			// Clearing both the stored records and the counters restarts the 12-hour window and
			// the event count from zero.
			QualityLogDao.getInstance().clearAll();
			reset();
			break;

		default:
			break;

		}
	}
}
