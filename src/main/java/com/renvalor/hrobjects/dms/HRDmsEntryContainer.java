/*
 * Tracks DMS documents together with the link DAO that ties each one to its owner, and stages
 * additions and removals in memory through a status on each entry until doSaveLinks writes them.
 * addDocument creates an entry in Insert, removeDocument moves one to Delete, and saving turns it
 * into Noop or, once its link row is deleted, into Zombie. getEntry and the document queries skip
 * Zombie entries. addDocument, doSaveLinks and reloadDocuments take the write lock and the queries
 * take the read lock, while the copy-on-write list gives iterators a snapshot. Subclasses supply
 * the entry and link DAO factories.
 */
package com.renvalor.hrobjects.dms;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.mimetypes.MimeTypesUtils;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class HRDmsEntryContainer<LinkDao extends HRDmsEntryLinkDao> implements IZDmsEntryContainer {
	/**
	 * Called after addDocument or removeDocument changes the visible set; when it is null, no one
	 * is told.
	 */
	private OnDocumentsChangedListener onDocumentsChangedListener;

	@Override
	public void setOnDocumentsChangedListener(OnDocumentsChangedListener listener) {
		onDocumentsChangedListener = listener;
	}

	public static class Entry<LinkDao> {
		protected IZDms dms;
		protected LinkDao link;
		protected EntryStatus status;

		public Entry(IZDms dms, LinkDao link) {
			this.dms = dms;
			this.link = link;
			this.status = EntryStatus.Noop;
		}
	}

	/**
	 * Noop matches the store, Insert is added but not saved, Delete is removed but not saved, and
	 * Zombie had its link row deleted by doSaveLinks and stays only until the next reload.
	 */
	public enum EntryStatus {
		Noop, Insert, Delete, Zombie
	}

	private ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

	protected List<Entry<LinkDao>> entries = new CopyOnWriteArrayList<>();

	@Override
	public List<? extends IZDms> getDocuments() {
		final List<IZDms> ret = new ArrayList<>();

		try {
			readWriteLock.readLock().lock();

			for (Entry<LinkDao> entry : entries) {
				// Entries waiting to be deleted are hidden at once, before any save.
				if (entry.status != EntryStatus.Zombie && entry.status != EntryStatus.Delete) {
					ret.add(entry.dms);
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return ret;
	}

	@Override
	public List<? extends IZDms> getDocuments(String filterMime) {
		final List<IZDms> ret = new ArrayList<>();

		try {
			readWriteLock.readLock().lock();

			// getDocuments() takes the read lock again on the same thread, which the reentrant
			// lock allows; it has already dropped Delete and Zombie entries.
			for (IZDms dms : getDocuments()) {
				if (MimeTypesUtils.isAllowedMimeType(filterMime, dms.getMimeType())) {
					ret.add(dms);
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return ret;
	}

	@Override
	public List<? extends IZDms> getDocuments(Set<String> filterMime) {
		final List<IZDms> ret = new ArrayList<>();

		try {
			readWriteLock.readLock().lock();

			for (IZDms dms : getDocuments()) {
				// A document is added once for each entry of filterMime that accepts it, so with
				// overlapping filters it can appear more than once.
				for (String mime : filterMime) {
					if (MimeTypesUtils.isAllowedMimeType(mime, dms.getMimeType())) {
						ret.add(dms);
					}
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return ret;
	}

	@Override
	public List<? extends IZDms> getDocumentsByMimeType(Set<String> filterMime) {
		final List<IZDms> ret = new ArrayList<>();

		try {
			readWriteLock.readLock().lock();

			for (IZDms dms : getDocuments()) {
				// Unlike the overloads above, this one needs an exact match of the MIME string in
				// the set rather than going through MimeTypesUtils.isAllowedMimeType.
				if (filterMime.contains(dms.getMimeType())) {
					ret.add(dms);
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return ret;
	}

	protected abstract Entry<LinkDao> factoryEntry(IZDms dms, LinkDao link);

	/**
	 * Returns the first non-Zombie entry whose document has the same id, or null; entries in
	 * Delete are still found, so hasDocument stays true until the removal is saved.
	 */
	private Entry<LinkDao> getEntry(IZDms dms) {
		try {
			readWriteLock.readLock().lock();

			for (Entry<LinkDao> entry : entries) {
				if (entry.status != EntryStatus.Zombie) {
					if (entry.dms.getId() == dms.getId()) {
						return entry;
					}
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return null;
	}

	public HRDmsEntryLinkDao getLinkDao(IZDms dms) {
		final Entry<LinkDao> entry = getEntry(dms);
		return entry != null ? entry.link : null;
	}

	@Override
	public boolean hasDocument(IZDms dms) {
		return getEntry(dms) != null;
	}

	protected abstract LinkDao factoryLinkDao();

	@Override
	public void addDocument(IZDms dms) {
		try {
			readWriteLock.writeLock().lock();

			// A new link DAO carries only this document's id, and nothing is written until
			// doSaveLinks.
			LinkDao link = factoryLinkDao();
			link.setDmsId(dms.getId());

			final Entry<LinkDao> entry = factoryEntry(dms, link);
			entry.status = EntryStatus.Insert;
			entries.add(entry);

			if (onDocumentsChangedListener != null)
				onDocumentsChangedListener.onDocumentsChanged();
		} finally {
			readWriteLock.writeLock().unlock();
		}
	}

	@Override
	public boolean canRemoveDocument(IZDms dms) {
		final Entry<LinkDao> entry = getEntry(dms);
		return entry != null && entry.status != EntryStatus.Zombie && entry.status != EntryStatus.Delete;
	}

	@Override
	public boolean removeDocument(IZDms dms) {
		final Entry<LinkDao> entry = getEntry(dms);

		// Only visible entries can be removed, and the status change is the whole effect until
		// doSaveLinks runs.
		if (entry != null && entry.status != EntryStatus.Zombie && entry.status != EntryStatus.Delete) {
			entry.status = EntryStatus.Delete;

			if (onDocumentsChangedListener != null)
				onDocumentsChangedListener.onDocumentsChanged();

			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean removeAllDocuments() {
		boolean ret = true;

		// Once one removal fails, ret stays false, and the remaining entries are still
		// removed.
		for (Entry<LinkDao> entry : entries) {
			if (!removeDocument(entry.dms)) {
				ret = false;
			}
		}

		return ret;
	}

	@Override
	public boolean doSaveLinks(errorInfo errInfo) {
		// True when at least one entry was written; the loop stops at the first failed write, and
		// entries saved before it keep their new status.
		boolean persisted = false;

		try {
			readWriteLock.writeLock().lock();

			for (Entry<LinkDao> entry : entries) {
				switch (entry.status) {
					case Insert:
						entry.link.setLocalStatusInsert();
						entry.link.doReplace(errInfo);
						if (errInfo.isAllOk()) {
							entry.status = EntryStatus.Noop;
							persisted = true;
						}
						break;

					case Delete:
						// When the link may be deleted locally, the row is removed and the entry
						// becomes Zombie; otherwise a delete status is written through doReplace
						// and the entry returns to Noop.
						if (entry.link.canLocalDelete()) {
							entry.link.doDelete(errInfo);
							if (errInfo.isAllOk()) {
								entry.status = EntryStatus.Zombie;
								persisted = true;
							}
						} else {
							entry.link.setLocalStatusDelete();
							entry.link.doReplace(errInfo);
							if (errInfo.isAllOk()) {
								entry.status = EntryStatus.Noop;
								persisted = true;
							}
						}
						break;

					default:
						break;
				}

				if (!errInfo.isAllOk())
					break;
			}
		} finally {
			readWriteLock.writeLock().unlock();
		}

		return persisted;
	}

	@Override
	public long getMaxPendingSize() {
		return -1;
	}

	@Override
	public long getCurrentPendingSize() {
		long size = 0;

		try {
			readWriteLock.readLock().lock();

			for (Entry<LinkDao> entry : entries) {
				// Only unsaved additions count; for example, two Insert entries with sizes 1000
				// and 250 give 1250.
				if (entry.status == EntryStatus.Insert) {
					size += entry.dms.getDocumentSize();
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return size;
	}

	@Override
	public boolean hasDocuments() {
		try {
			readWriteLock.readLock().lock();

			for (Entry<LinkDao> entry : entries) {
				if (entry.status != EntryStatus.Zombie && entry.status != EntryStatus.Delete) {
					return true;
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return false;
	}

	@Override
	public boolean hasPendingChanges() {
		try {
			readWriteLock.readLock().lock();

			for (Entry<LinkDao> entry : entries) {
				// A Zombie entry also makes this true, because only Noop counts as settled.
				if (entry.status != EntryStatus.Noop) {
					return true;
				}
			}
		} finally {
			readWriteLock.readLock().unlock();
		}

		return false;
	}

	@Override
	public void reloadDocuments(errorInfo errInfo) {
		try {
			readWriteLock.writeLock().lock();

			// Unsaved Insert and Delete entries are dropped before doLoadDocuments refills the
			// list, all under the write lock, so readers holding the read lock never see the empty
			// list in between.
			entries.clear();
			doLoadDocuments(errInfo);
		} finally {
			readWriteLock.writeLock().unlock();
		}
	}

	@Override
	public boolean canAddDocument() {
		return true;
	}

	@Override
	public boolean canRollbackData() {
		return true;
	}
}
