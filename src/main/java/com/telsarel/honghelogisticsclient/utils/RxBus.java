/*
 * A process-wide event bus keyed by tag. register gives each caller its own PublishSubject, kept
 * in a per-tag list. post pushes content to every subject under the tag, and unregister drops one.
 * Subscribers get only posts made after they subscribed, and all three methods share one lock.
 */
package com.telsarel.honghelogisticsclient.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Posts objects to the observers registered under a tag.
 */
public class RxBus {

    private static final RxBus sInstance = new RxBus();
    private final ConcurrentHashMap<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return sInstance;
    }

    /**
     * Each call makes a new subject, even for a tag that is already known. To remove it,
     * unregister must get back this same object.
     */
    public synchronized <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        Subject<T, T> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // The list is copied before iterating, so an observer that unregisters inside onNext
            // on the same thread does not break the loop; that call is allowed because the lock is
            // reentrant.
            for (Subject subject : new ArrayList<>(list)) {
                subject.onNext(content);
            }
        }
    }
}
