/*
 * Each method takes a realm handle and, except the two whole-realm methods, the value to watch,
 * then returns a kotlinx Flow. Methods named Dynamic take d0_2 and the rest take z1_2. WithChanges
 * methods wrap what they emit in io.realm.rx types.
 */
package fennenor;

import io.realm.DynamicRealmObject;
import io.realm.d0_2;
import io.realm.l2_2;
import io.realm.o2_2;
import io.realm.x2_2;
import io.realm.z1_2;

import javax.annotation.Nonnull;

import kotlinx.coroutines.flow.Flow;

/**
 * 为 Realm 实例、对象与集合提供 Flow
 */
public interface FenneNorFactory {

    <T> Flow<l2_2<T>> observeDynamicResults(@Nonnull d0_2 realm, @Nonnull l2_2<T> results);

    <T> Flow<x2_2<T>> observeDynamicList(@Nonnull d0_2 realm, @Nonnull x2_2<T> list);

    /**
     * Not generic: its element type is fixed to DynamicRealmObject, unlike observeObject, which is
     * bounded by o2_2.
     */
    Flow<DynamicRealmObject> observeDynamicObject(@Nonnull d0_2 realm, @Nonnull DynamicRealmObject object);

    <T> Flow<l2_2<T>> observeResults(@Nonnull z1_2 realm, @Nonnull l2_2<T> results);

    <T> Flow<x2_2<T>> observeList(@Nonnull z1_2 realm, @Nonnull x2_2<T> list);

    <T extends o2_2> Flow<T> observeObject(@Nonnull z1_2 realm, @Nonnull T object);

    /**
     * Takes no value to watch and emits the realm type itself; observeRealm mirrors this for z1_2.
     */
    Flow<d0_2> observeDynamicRealm(@Nonnull d0_2 realm);

    Flow<z1_2> observeRealm(@Nonnull z1_2 realm);

    <T extends o2_2> Flow<io.realm.rx.b_2<T>> observeObjectWithChanges(@Nonnull z1_2 realm, @Nonnull T object);

    <T> Flow<io.realm.rx.a_2<x2_2<T>>> observeListWithChanges(@Nonnull z1_2 realm, @Nonnull x2_2<T> list);

    /**
     * Same fixed DynamicRealmObject element as observeDynamicObject, wrapped in io.realm.rx.b_2.
     */
    Flow<io.realm.rx.b_2<DynamicRealmObject>> observeDynamicObjectWithChanges(@Nonnull d0_2 realm, @Nonnull DynamicRealmObject object);

    <T> Flow<io.realm.rx.a_2<x2_2<T>>> observeDynamicListWithChanges(@Nonnull d0_2 realm, @Nonnull x2_2<T> list);

    <T> Flow<io.realm.rx.a_2<l2_2<T>>> observeDynamicResultsWithChanges(@Nonnull d0_2 realm, @Nonnull l2_2<T> results);

    <T> Flow<io.realm.rx.a_2<l2_2<T>>> observeResultsWithChanges(@Nonnull z1_2 realm, @Nonnull l2_2<T> results);
}
