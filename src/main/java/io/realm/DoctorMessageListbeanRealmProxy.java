/*
 * Maps the DoctorMessageListbean model onto a table of nine columns, three String and six int, and
 * back again. Static helpers set up and check the table, build objects from a JSONObject or a
 * JsonReader stream, copy plain objects into a Realm, write rows in bulk through the static native
 * setters, and make detached plain copies. A proxy instance reads and writes its own row through
 * proxyState and the column indices in DoctorMessageListbeanColumnInfo. realm$injectObjectContext
 * must run before any accessor, equals or hashCode call, because all of them dereference those
 * fields. One field order (gmtCreate, isRead, locked, managerId, messageId, title, type, icon,
 * content) is repeated in the field list, the index map, the schema, the table columns and every
 * copy routine.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.realm.bean.DoctorMessageListbean;

/**
 * Subclass that keeps no field values of its own. Each realmGet$/realmSet$ override goes to the
 * row reached through proxyState, at the column index that columnInfo holds for that field. Other
 * code reaches the state through realmGet$proxyState and the RealmObjectProxy interface.
 */
public class DoctorMessageListbeanRealmProxy extends DoctorMessageListbean
	implements RealmObjectProxy, DoctorMessageListbeanRealmProxyInterface {

	/**
	 * Column indices for this object's table. The field is taken from the injected context and
	 * stays null until realm$injectObjectContext runs.
	 */
	private DoctorMessageListbeanColumnInfo columnInfo;
	/**
	 * Per-object state. realm$injectObjectContext sets it once and never replaces it, because that
	 * method returns early when it is non-null.
	 */
	private ProxyState<DoctorMessageListbean> proxyState;

	/**
	 * Holds one column index per model field, resolved against a given table, so accessors and the
	 * bulk insert helpers can address cells by number instead of by name.
	 */
	static final class DoctorMessageListbeanColumnInfo extends ColumnInfo implements Cloneable {

		/**
		 * The constructor fills each index and only b overwrites it. The nine fields follow the
		 * order of FIELD_NAMES.
		 */
		public long gmtCreateIndex;
		public long isReadIndex;
		public long lockedIndex;
		public long managerIdIndex;
		public long messageIdIndex;
		public long titleIndex;
		public long typeIndex;
		public long iconIndex;
		public long contentIndex;

		/**
		 * Resolves every field by calling e with the path, the table, the class name and the field
		 * name. Each result is stored in its own field and also under the field name in a map, and
		 * the finished map goes to f. Adding a model field means adding it here and also in b,
		 * FIELD_NAMES, the schema, initTable, validateTable and every copy routine.
		 */
		DoctorMessageListbeanColumnInfo(String path, Table table) {
			// The initial capacity of 9 matches the nine entries put below.
			final Map<String, Long> indicesMap = new HashMap<>(9);
			this.gmtCreateIndex = e(path, table, "DoctorMessageListbean", "gmtCreate");
			indicesMap.put("gmtCreate", this.gmtCreateIndex);
			this.isReadIndex = e(path, table, "DoctorMessageListbean", "isRead");
			indicesMap.put("isRead", this.isReadIndex);
			this.lockedIndex = e(path, table, "DoctorMessageListbean", "locked");
			indicesMap.put("locked", this.lockedIndex);
			this.managerIdIndex = e(path, table, "DoctorMessageListbean", "managerId");
			indicesMap.put("managerId", this.managerIdIndex);
			this.messageIdIndex = e(path, table, "DoctorMessageListbean", "messageId");
			indicesMap.put("messageId", this.messageIdIndex);
			this.titleIndex = e(path, table, "DoctorMessageListbean", "title");
			indicesMap.put("title", this.titleIndex);
			this.typeIndex = e(path, table, "DoctorMessageListbean", "type");
			indicesMap.put("type", this.typeIndex);
			this.iconIndex = e(path, table, "DoctorMessageListbean", "icon");
			indicesMap.put("icon", this.iconIndex);
			this.contentIndex = e(path, table, "DoctorMessageListbean", "content");
			indicesMap.put("content", this.contentIndex);

			// Runs only after all nine entries are in place, so f receives the complete
			// name-to-index map.
			f(indicesMap);
		}

		/**
		 * Overwrites every index of this instance with the values from src, then passes src's c()
		 * to f. Afterwards both objects hold the same nine indices. The cast throws
		 * ClassCastException if src is a different ColumnInfo subclass.
		 */
		@Override
		public final void b(ColumnInfo src) {
			final DoctorMessageListbeanColumnInfo src_castTo = (DoctorMessageListbeanColumnInfo) src;
			final DoctorMessageListbeanColumnInfo dst_castTo = (DoctorMessageListbeanColumnInfo) this;

			dst_castTo.gmtCreateIndex = src_castTo.gmtCreateIndex;
			dst_castTo.isReadIndex = src_castTo.isReadIndex;
			dst_castTo.lockedIndex = src_castTo.lockedIndex;
			dst_castTo.managerIdIndex = src_castTo.managerIdIndex;
			dst_castTo.messageIdIndex = src_castTo.messageIdIndex;
			dst_castTo.titleIndex = src_castTo.titleIndex;
			dst_castTo.typeIndex = src_castTo.typeIndex;
			dst_castTo.iconIndex = src_castTo.iconIndex;
			dst_castTo.contentIndex = src_castTo.contentIndex;

			f(src_castTo.c());
		}

		/**
		 * Narrows the result of super.clone() to this class so callers need no cast. The cast
		 * throws if super.clone() returns another type.
		 */
		@Override
		public final DoctorMessageListbeanColumnInfo clone() {
			return (DoctorMessageListbeanColumnInfo) super.clone();
		}

	}

	/**
	 * Field names in column order, wrapped with Collections.unmodifiableList. The list that
	 * getFieldNames hands out therefore rejects add, remove and set with
	 * UnsupportedOperationException.
	 */
	private static final List<String> FIELD_NAMES;
	static {
		List<String> field_names = new ArrayList<>();
		field_names.add("gmtCreate");
		field_names.add("isRead");
		field_names.add("locked");
		field_names.add("managerId");
		field_names.add("messageId");
		field_names.add("title");
		field_names.add("type");
		field_names.add("icon");
		field_names.add("content");
		// Only the wrapper is stored. The underlying ArrayList is not reachable anywhere else, so
		// the list cannot change after class initialisation.
		FIELD_NAMES = Collections.unmodifiableList(field_names);
	}

	DoctorMessageListbeanRealmProxy() {
		proxyState.q();
	}

	/**
	 * Fills columnInfo and proxyState from the context returned by BaseRealm.m.get(). This must
	 * happen before any getter, setter, equals or hashCode call, since each of them dereferences
	 * proxyState and the accessors also read columnInfo.
	 */
	@Override
	public void realm$injectObjectContext() {
		// A non-null proxyState means injection already ran. Returning here keeps the first
		// context, so repeated calls change nothing.
		if (this.proxyState != null) {
			return;
		}
		final BaseRealm.RealmObjectContext context = BaseRealm.m.get();
		// The cast assumes the context's c() holds this class's column info. Any other ColumnInfo
		// type throws ClassCastException here.
		this.columnInfo = (DoctorMessageListbeanColumnInfo) context.c();
		// The new ProxyState is created with this proxy as its argument before the four values
		// from the context are set on it.
		this.proxyState = new ProxyState<DoctorMessageListbean>(this);
		proxyState.s(context.e());
		proxyState.t(context.f());
		proxyState.p(context.b());
		proxyState.r(context.d());
	}

	/**
	 * String getter: calls proxyState.g().l(), then reads the String at gmtCreateIndex from the
	 * Row returned by proxyState.h(). The title and content getters follow the same steps with
	 * their own index.
	 */
	@Override
	public String realmGet$gmtCreate() {
		proxyState.g().l();
		return (java.lang.String) proxyState.h().getString(columnInfo.gmtCreateIndex);
	}

	/**
	 * String setter with two paths. When proxyState.j() is true, the write goes through the row's
	 * table, passing the column index, the row index and true, and it is silently dropped if
	 * proxyState.e() is false. Otherwise proxyState.g().l() is called first and the Row itself is
	 * written. In both paths a null value takes the separate null call (P0 or setNull) instead of
	 * a string write.
	 */
	@Override
	public void realmSet$gmtCreate(String value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				// Returning here leaves the cell unchanged and raises no error, so the caller
				// cannot tell that the write was skipped.
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			if (value == null) {
				row.getTable().P0(columnInfo.gmtCreateIndex, row.getIndex(), true);
			} else {
				row.getTable().S0(columnInfo.gmtCreateIndex, row.getIndex(), value, true);
			}
			return;
		}

		// The direct path always calls proxyState.g().l() before touching the row, as every getter
		// does.
		proxyState.g().l();
		if (value == null) {
			proxyState.h().setNull(columnInfo.gmtCreateIndex);
		} else {
			proxyState.h().setString(columnInfo.gmtCreateIndex, value);
		}
	}

	/**
	 * Integer getter: the column is read as a long and narrowed with an (int) cast, which keeps
	 * only the low 32 bits. A stored 4294967297 (2^32 + 1) would come back as 1. The other int
	 * getters work the same way.
	 */
	@Override
	public int realmGet$isRead() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.isReadIndex);
	}

	/**
	 * Integer setter with the same two paths as the String setters but no null case, since the
	 * parameter is a primitive int. On the direct path the value is widened to long for setLong,
	 * which is exact, so -1 stays -1.
	 */
	@Override
	public void realmSet$isRead(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			// On the table path the int is passed to O0 as it stands, together with the row index
			// and true.
			row.getTable().O0(columnInfo.isReadIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.isReadIndex, (long) value);
	}

	@Override
	public int realmGet$locked() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.lockedIndex);
	}

	@Override
	public void realmSet$locked(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			row.getTable().O0(columnInfo.lockedIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.lockedIndex, (long) value);
	}

	@Override
	public int realmGet$managerId() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.managerIdIndex);
	}

	@Override
	public void realmSet$managerId(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			row.getTable().O0(columnInfo.managerIdIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.managerIdIndex, (long) value);
	}

	@Override
	public int realmGet$messageId() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.messageIdIndex);
	}

	@Override
	public void realmSet$messageId(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			row.getTable().O0(columnInfo.messageIdIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.messageIdIndex, (long) value);
	}

	@Override
	public String realmGet$title() {
		proxyState.g().l();
		return (java.lang.String) proxyState.h().getString(columnInfo.titleIndex);
	}

	@Override
	public void realmSet$title(String value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			if (value == null) {
				row.getTable().P0(columnInfo.titleIndex, row.getIndex(), true);
			} else {
				row.getTable().S0(columnInfo.titleIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.g().l();
		if (value == null) {
			proxyState.h().setNull(columnInfo.titleIndex);
		} else {
			proxyState.h().setString(columnInfo.titleIndex, value);
		}
	}

	@Override
	public int realmGet$type() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.typeIndex);
	}

	@Override
	public void realmSet$type(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			row.getTable().O0(columnInfo.typeIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.typeIndex, (long) value);
	}

	@Override
	public int realmGet$icon() {
		proxyState.g().l();
		return (int) proxyState.h().getLong(columnInfo.iconIndex);
	}

	@Override
	public void realmSet$icon(int value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			row.getTable().O0(columnInfo.iconIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.g().l();
		proxyState.h().setLong(columnInfo.iconIndex, (long) value);
	}

	@Override
	public String realmGet$content() {
		proxyState.g().l();
		return (java.lang.String) proxyState.h().getString(columnInfo.contentIndex);
	}

	@Override
	public void realmSet$content(String value) {
		if (proxyState.j()) {
			if (!proxyState.e()) {
				return;
			}
			final io.realm.internal.Row row = proxyState.h();
			if (value == null) {
				row.getTable().P0(columnInfo.contentIndex, row.getIndex(), true);
			} else {
				row.getTable().S0(columnInfo.contentIndex, row.getIndex(), value, true);
			}
			return;
		}

		proxyState.g().l();
		if (value == null) {
			proxyState.h().setNull(columnInfo.contentIndex);
		} else {
			proxyState.h().setString(columnInfo.contentIndex, value);
		}
	}

	/**
	 * Exposes the per-object state to code that holds the object only as a RealmObjectProxy.
	 * copyOrUpdate, insertObject, insert, insertOrUpdateObject and insertOrUpdate all read it this
	 * way to find the realm an object belongs to.
	 */
	@Override
	public ProxyState<?> realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Returns the schema entry for this class, creating it first when realmSchema.d reports the
	 * name as absent. The last Property flag is true for the six int fields and false for the
	 * three String fields, the opposite of the boolean that initTable passes for each column.
	 */
	public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
		if (!realmSchema.d("DoctorMessageListbean")) {
			final RealmObjectSchema schemaInfo = realmSchema.e("DoctorMessageListbean");
			// Properties are added in FIELD_NAMES order.
			schemaInfo.a(new Property("gmtCreate", RealmFieldType.STRING, false, false, false));
			schemaInfo.a(new Property("isRead", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("locked", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("managerId", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("messageId", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("title", RealmFieldType.STRING, false, false, false));
			schemaInfo.a(new Property("type", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("icon", RealmFieldType.INTEGER, false, false, true));
			schemaInfo.a(new Property("content", RealmFieldType.STRING, false, false, false));
			return schemaInfo;
		}
		// When the class already exists, the entry from f is returned as it is. Its properties are
		// not compared with the list above.
		return realmSchema.f("DoctorMessageListbean");
	}

	/**
	 * Returns the table for this class and adds the nine columns only when sharedRealm.T reports
	 * the table name as absent. An existing table is returned without checking its columns;
	 * validateTable does those checks separately.
	 */
	public static Table initTable(SharedRealm sharedRealm) {
		if (!sharedRealm.T("class_DoctorMessageListbean")) {
			final Table table = sharedRealm.N("class_DoctorMessageListbean");
			// Columns are added in FIELD_NAMES order. The boolean is true for the three String
			// columns and false for the six int columns.
			table.e(RealmFieldType.STRING, "gmtCreate", true);
			table.e(RealmFieldType.INTEGER, "isRead", false);
			table.e(RealmFieldType.INTEGER, "locked", false);
			table.e(RealmFieldType.INTEGER, "managerId", false);
			table.e(RealmFieldType.INTEGER, "messageId", false);
			table.e(RealmFieldType.STRING, "title", true);
			table.e(RealmFieldType.INTEGER, "type", false);
			table.e(RealmFieldType.INTEGER, "icon", false);
			table.e(RealmFieldType.STRING, "content", true);
			table.R0("");
			return table;
		}
		return sharedRealm.N("class_DoctorMessageListbean");
	}

	/**
	 * Checks an existing table against the model and returns the resolved column info, throwing
	 * RealmMigrationNeededException at the first mismatch. The order is: the table exists, the
	 * column count, the d0 check, then for each field in turn its presence by name, its type and
	 * its h0 result. The per-field checks look columns up by name in columnTypes, not by position.
	 */
	public static DoctorMessageListbeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
		if (!sharedRealm.T("class_DoctorMessageListbean")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "The 'DoctorMessageListbean' class is missing from the schema for this Realm.");
		}
		final Table table = sharedRealm.N("class_DoctorMessageListbean");
		final long columnCount = table.K();
		// Fewer than 9 columns always throws. More than 9 throws unless allowExtraColumns is true,
		// in which case the count goes to RealmLog.c and validation continues. For example, 10
		// columns with allowExtraColumns true go on to the field checks, while 8 columns throw
		// either way.
		if (columnCount != 9) {
			if (columnCount < 9) {
				throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is less than expected - expected 9 but was " + columnCount);
			}
			if (allowExtraColumns) {
				RealmLog.c("Field count is more than expected - expected 9 but was %1$d", columnCount);
			} else {
				throw new RealmMigrationNeededException(sharedRealm.E(), "Field count is more than expected - expected 9 but was " + columnCount);
			}
		}
		// Maps every column name to its type across all columnCount columns, extra ones included,
		// so the checks below can test presence and type by name.
		final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
		for (long i = 0; i < columnCount; i++) {
			columnTypes.put(table.M(i), table.N(i));
		}

		// Built before the per-field checks, so the constructor's e calls run for all nine names
		// even if a later check then throws.
		final DoctorMessageListbeanColumnInfo columnInfo = new DoctorMessageListbeanColumnInfo(sharedRealm.E(), table);

		// A true result from d0 ends validation here, and the message names the column at position
		// W().
		if (table.d0()) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Primary Key defined for field " + table.M(table.W()) + " was removed.");
		}

		//用于判断检查的数据的key是否包含在表字段中
		if (!columnTypes.containsKey("gmtCreate")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'gmtCreate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		// Comparing with != is exact because RealmFieldType values are enum constants. The get
		// cannot return null here, since the containsKey check just above passed.
		if (columnTypes.get("gmtCreate") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'gmtCreate' in existing Realm file.");
		}
		// String and int fields are checked in opposite directions. A String column throws when h0
		// returns false, and an int column throws when h0 returns true, as the two exception
		// messages describe.
		if (!table.h0(columnInfo.gmtCreateIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'gmtCreate' is required. Either set @Required to field 'gmtCreate' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("isRead")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'isRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("isRead") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'isRead' in existing Realm file.");
		}
		// Inverse of the String check: for an int field, a true h0 result is the failure case.
		if (table.h0(columnInfo.isReadIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'isRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRead' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("locked")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'locked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("locked") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'locked' in existing Realm file.");
		}
		if (table.h0(columnInfo.lockedIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'locked' does support null values in the existing Realm file. Use corresponding boxed type for field 'locked' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("managerId")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'managerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("managerId") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'managerId' in existing Realm file.");
		}
		if (table.h0(columnInfo.managerIdIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'managerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'managerId' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("messageId")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'messageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("messageId") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'messageId' in existing Realm file.");
		}
		if (table.h0(columnInfo.messageIdIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'messageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'messageId' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("title")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("title") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'title' in existing Realm file.");
		}
		if (!table.h0(columnInfo.titleIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("type")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("type") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'type' in existing Realm file.");
		}
		if (table.h0(columnInfo.typeIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("icon")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'icon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("icon") != RealmFieldType.INTEGER) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'int' for field 'icon' in existing Realm file.");
		}
		if (table.h0(columnInfo.iconIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'icon' does support null values in the existing Realm file. Use corresponding boxed type for field 'icon' or migrate using RealmObjectSchema.setNullable().");
		}
		if (!columnTypes.containsKey("content")) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Missing field 'content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
		}
		if (columnTypes.get("content") != RealmFieldType.STRING) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Invalid type 'String' for field 'content' in existing Realm file.");
		}
		if (!table.h0(columnInfo.contentIndex)) {
			throw new RealmMigrationNeededException(sharedRealm.E(), "Field 'content' is required. Either set @Required to field 'content' or migrate using RealmObjectSchema.setNullable().");
		}
		// Reached only when all nine fields have passed. The returned object is the column info
		// built from this table before the checks began.
		return columnInfo;
	}

	/**
	 * The same literal is written inline in initTable and validateTable. Changing one copy without
	 * the others would make them refer to different tables.
	 */
	public static String getTableName() {
		return "class_DoctorMessageListbean";
	}

	/**
	 * Every caller gets the same read-only list instance.
	 */
	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * Fills a new object made by realm.p1 using only the keys present in json. A missing key
	 * leaves that field as p1 created it. A JSON null on a String key stores null, and a JSON null
	 * on an int key throws IllegalArgumentException.
	 */
	public static DoctorMessageListbean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
		throws JSONException {
		final List<String> excludeFields = Collections.emptyList();
		// The object is created before any key is read, so an exception for a null int key is
		// raised after p1 has already run.
		DoctorMessageListbean obj = realm.p1(DoctorMessageListbean.class, true, excludeFields);
		if (json.has("gmtCreate")) {
			// has() and isNull() are tested separately. A missing key skips the field, while a key
			// holding JSON null sets the String field to null.
			if (json.isNull("gmtCreate")) {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$gmtCreate(null);
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$gmtCreate((String) json.getString("gmtCreate"));
			}
		}
		// For int keys, JSONObject.getInt accepts numbers and numeric strings and throws
		// JSONException for any other value.
		if (json.has("isRead")) {
			// getInt is never reached for a null value. The exception names the field instead.
			if (json.isNull("isRead")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$isRead((int) json.getInt("isRead"));
			}
		}
		if (json.has("locked")) {
			if (json.isNull("locked")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$locked((int) json.getInt("locked"));
			}
		}
		if (json.has("managerId")) {
			if (json.isNull("managerId")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'managerId' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$managerId((int) json.getInt("managerId"));
			}
		}
		if (json.has("messageId")) {
			if (json.isNull("messageId")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'messageId' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$messageId((int) json.getInt("messageId"));
			}
		}
		if (json.has("title")) {
			if (json.isNull("title")) {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$title(null);
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
			}
		}
		if (json.has("type")) {
			if (json.isNull("type")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$type((int) json.getInt("type"));
			}
		}
		if (json.has("icon")) {
			if (json.isNull("icon")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$icon((int) json.getInt("icon"));
			}
		}
		if (json.has("content")) {
			if (json.isNull("content")) {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$content(null);
			} else {
				((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$content((String) json.getString("content"));
			}
		}
		return obj;
	}

	/**
	 * Reads one JSON object from the stream into a new plain DoctorMessageListbean and returns
	 * whatever realm.Z0 gives back for it. Names are matched exactly and case-sensitively, and
	 * null handling is the same as in createOrUpdateUsingJsonObject. The annotation reflects that
	 * android.util.JsonReader exists from API level 11 (Honeycomb).
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static DoctorMessageListbean createUsingJsonStream(Realm realm, JsonReader reader)
		throws IOException {
		// Fields are set on a plain object first. The realm is not touched until the whole object
		// has been read, so a null int value throws before Z0 is called.
		final DoctorMessageListbean obj = new DoctorMessageListbean();
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("gmtCreate")) {
				// peek is needed because nextString and nextInt throw on a JSON null. skipValue
				// consumes the null token before the String field is set to null.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$gmtCreate(null);
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$gmtCreate((String) reader.nextString());
				}
			} else if (name.equals("isRead")) {
				// JsonReader.nextInt accepts numbers and numeric strings and throws
				// NumberFormatException when the value does not fit in an int.
				if (reader.peek() == JsonToken.NULL) {
					// The null token is consumed before the throw, so the reader is past the value
					// even though the object is abandoned.
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$isRead((int) reader.nextInt());
				}
			} else if (name.equals("locked")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'locked' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$locked((int) reader.nextInt());
				}
			} else if (name.equals("managerId")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'managerId' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$managerId((int) reader.nextInt());
				}
			} else if (name.equals("messageId")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'messageId' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$messageId((int) reader.nextInt());
				}
			} else if (name.equals("title")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$title(null);
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
				}
			} else if (name.equals("type")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$type((int) reader.nextInt());
				}
			} else if (name.equals("icon")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'icon' to null.");
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$icon((int) reader.nextInt());
				}
			} else if (name.equals("content")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$content(null);
				} else {
					((DoctorMessageListbeanRealmProxyInterface) obj).realmSet$content((String) reader.nextString());
				}
			} else {
				// Values under unknown names are skipped whole, nested objects and arrays
				// included, so the reader lands on the next name.
				reader.skipValue();
			}
		}
		// Runs only after every name in the object has been handled. JsonReader.endObject throws
		// if the next token is not the closing brace.
		reader.endObject();
		// The result of realm.Z0 is returned, not obj itself.
		return realm.Z0(obj);
	}

	/**
	 * Returns object itself when it already belongs to a realm whose W() value matches this
	 * realm's, returns the cached result if the cache has one, and otherwise returns a new copy
	 * from copy. An object whose realm's a field is a different instance from this realm's a
	 * throws IllegalArgumentException before anything else.
	 */
	public static DoctorMessageListbean copyOrUpdate(Realm realm, DoctorMessageListbean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		if (object instanceof RealmObjectProxy) {
			final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
			if (cachedRealmObject.realmGet$proxyState().g() != null) {
				final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().g();
				if (otherRealm.a != realm.a) {
					throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
				}
			}
		}
		// Checked only after the a comparison, so an object from a mismatched realm never gets to
		// this early return.
		if (object instanceof RealmObjectProxy) {
			final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
			if (cachedRealmObject.realmGet$proxyState().g() != null && cachedRealmObject.realmGet$proxyState().g().W().equals(realm.W())) {
				return object;
			}
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.m.get();
		final RealmObjectProxy realmObject = cache.get(object);
		if (realmObject != null) {
			return (DoctorMessageListbean) realmObject;
		}
		return copy(realm, object, update, cache);
	}

	/**
	 * Copies a plain object into this realm field by field. The cache is checked first and filled
	 * before the fields are copied, so within one chain of calls sharing the cache each source
	 * object maps to a single new realm object.
	 */
	public static DoctorMessageListbean copy(Realm realm, DoctorMessageListbean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		final RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (DoctorMessageListbean) cachedRealmObject;
		}

		// The result of realm.p1 is cast to RealmObjectProxy on the next line, which throws
		// ClassCastException if p1 returns anything else.
		DoctorMessageListbean realmObject = realm.p1(DoctorMessageListbean.class, false, Collections.<String>emptyList());
		cache.put(newObject, (RealmObjectProxy) realmObject);
		final DoctorMessageListbean realmObjectSource = newObject;
		final DoctorMessageListbean realmObjectCopy = realmObject;

		// Copying goes through the realmGet$/realmSet$ pairs, so the setters' rules apply,
		// including the separate null write for String fields.
		realmObjectCopy.realmSet$gmtCreate(realmObjectSource.realmGet$gmtCreate());
		realmObjectCopy.realmSet$isRead(realmObjectSource.realmGet$isRead());
		realmObjectCopy.realmSet$locked(realmObjectSource.realmGet$locked());
		realmObjectCopy.realmSet$managerId(realmObjectSource.realmGet$managerId());
		realmObjectCopy.realmSet$messageId(realmObjectSource.realmGet$messageId());
		realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
		realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
		realmObjectCopy.realmSet$icon(realmObjectSource.realmGet$icon());
		realmObjectCopy.realmSet$content(realmObjectSource.realmGet$content());
		return realmObject;
	}

	/**
	 * Writes object into a new row of this class's table and returns the row index. If the object
	 * already belongs to a realm with the same W() value, it returns that object's existing row
	 * index and writes nothing. Unlike copy, it creates no proxy object, and the cache records
	 * object to row index.
	 */
	public static long insertObject(Realm realm, DoctorMessageListbean object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
			return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
		}
		// The table, its pointer from V() and the column info are fetched once. The native setters
		// address each cell by that pointer, the column index and the row index.
		final Table table = realm.I1(DoctorMessageListbean.class);
		final long tableNativePtr = table.V();
		final DoctorMessageListbeanColumnInfo columnInfo = (DoctorMessageListbeanColumnInfo) realm.d.h(DoctorMessageListbean.class);
		// One empty row is added for the object, and its index goes into the cache before any
		// field is written.
		final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
		cache.put(object, rowIndex);
		String realmGet$gmtCreate = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$gmtCreate();
		// A null String is not written here, so that cell is left as the empty row has it.
		// insertOrUpdateObject writes null explicitly instead.
		if (realmGet$gmtCreate != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, realmGet$gmtCreate, false);
		}
		// The int is widened to the long that nativeSetLong takes, which is exact, so for example
		// -1 stays -1.
		Table.nativeSetLong(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$isRead(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$locked(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$managerId(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$messageId(), false);
		String realmGet$title = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$title();
		if (realmGet$title != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$type(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$icon(), false);
		String realmGet$content = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$content();
		if (realmGet$content != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
		}
		return rowIndex;
	}

	/**
	 * Bulk form of insertObject that fetches the table, pointer and column info once for the whole
	 * iterator. Objects already in the cache are skipped, so a duplicate in the iterator produces
	 * one row. Objects already owned by a realm with the same W() value get their existing row
	 * index cached and are not rewritten.
	 */
	public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		final Table table = realm.I1(DoctorMessageListbean.class);
		final long tableNativePtr = table.V();
		final DoctorMessageListbeanColumnInfo columnInfo = (DoctorMessageListbeanColumnInfo) realm.d.h(DoctorMessageListbean.class);
		DoctorMessageListbean object = null;
		while (objects.hasNext()) {
			// The cast throws ClassCastException if the iterator yields a different RealmModel
			// type.
			object = (DoctorMessageListbean) objects.next();
			if(cache.containsKey(object)) {
				continue;
			}
			if(object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
				cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
				continue;
			}
			// Each object that is neither cached nor already in this realm gets exactly one new
			// row.
			final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
			cache.put(object, rowIndex);
			String realmGet$gmtCreate = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$gmtCreate();
			if (realmGet$gmtCreate != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, realmGet$gmtCreate, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$isRead(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$locked(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$managerId(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$messageId(), false);
			String realmGet$title = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$title();
			if (realmGet$title != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$type(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$icon(), false);
			String realmGet$content = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$content();
			if (realmGet$content != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
			}
		}
	}

	/**
	 * Same as insertObject, except that null String fields are written as null explicitly instead
	 * of being skipped. A new row is still added for any object not already in this realm.
	 */
	public static long insertOrUpdateObject(Realm realm, DoctorMessageListbean object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
			return ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex();
		}
		final Table table = realm.I1(DoctorMessageListbean.class);
		final long tableNativePtr = table.V();
		final DoctorMessageListbeanColumnInfo columnInfo = (DoctorMessageListbeanColumnInfo) realm.d.h(DoctorMessageListbean.class);
		final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
		cache.put(object, rowIndex);
		String realmGet$gmtCreate = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$gmtCreate();
		if (realmGet$gmtCreate != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, realmGet$gmtCreate, false);
		} else {
			// This explicit null write is what separates this method from insertObject.
			Table.nativeSetNull(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$isRead(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$locked(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$managerId(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$messageId(), false);
		String realmGet$title = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$title();
		if (realmGet$title != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$type(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$icon(), false);
		String realmGet$content = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$content();
		if (realmGet$content != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
		}
		return rowIndex;
	}

	/**
	 * Bulk form of insertOrUpdateObject with the same skip rules as insert. Cached objects are
	 * skipped, and objects already in this realm only have their row index cached.
	 */
	public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		final Table table = realm.I1(DoctorMessageListbean.class);
		final long tableNativePtr = table.V();
		final DoctorMessageListbeanColumnInfo columnInfo = (DoctorMessageListbeanColumnInfo) realm.d.h(DoctorMessageListbean.class);
		DoctorMessageListbean object = null;
		while (objects.hasNext()) {
			object = (DoctorMessageListbean) objects.next();
			if(cache.containsKey(object)) {
				continue;
			}
			if(object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().g() != null && ((RealmObjectProxy) object).realmGet$proxyState().g().W().equals(realm.W())) {
				cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().h().getIndex());
				continue;
			}
			final long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
			cache.put(object, rowIndex);
			String realmGet$gmtCreate = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$gmtCreate();
			if (realmGet$gmtCreate != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, realmGet$gmtCreate, false);
			} else {
				// A null String is written as null, as in insertOrUpdateObject, rather than left
				// as the empty row has it.
				Table.nativeSetNull(tableNativePtr, columnInfo.gmtCreateIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$isRead(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.lockedIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$locked(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.managerIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$managerId(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$messageId(), false);
			String realmGet$title = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$title();
			if (realmGet$title != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$type(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.iconIndex, rowIndex, ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$icon(), false);
			String realmGet$content = ((DoctorMessageListbeanRealmProxyInterface) object).realmGet$content();
			if (realmGet$content != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
			}
		}
	}

	/**
	 * Builds a plain copy of realmObject, or returns null when realmObject is null or currentDepth
	 * is greater than maxDepth. The cache maps each source to an entry built from the depth and
	 * the copy. For example, with maxDepth 1, depths 0 and 1 produce copies and depth 2 returns
	 * null.
	 */
	public static DoctorMessageListbean createDetachedCopy(DoctorMessageListbean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		// A source met earlier in the same call chain reuses its cached entry instead of getting a
		// second plain object.
		final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
		final DoctorMessageListbean unmanagedObject;
		if (cachedObject == null) {
			// Reference to an object we haven't cached yet
			unmanagedObject = new DoctorMessageListbean();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		} else {
			// Reference to an object we have cached already
			if (currentDepth >= cachedObject.a) {
				// When currentDepth is not smaller than the entry's a, the cached copy is returned
				// untouched. For example, an entry with a = 2 met again at depth 3 is not copied
				// again.
				return (DoctorMessageListbean) cachedObject.b;
			} else {
				// When met at a smaller depth, for example a = 2 and now depth 1, the same copy is
				// reused, a is lowered to 1 and the fields below are refilled.
				unmanagedObject = (DoctorMessageListbean) cachedObject.b;
				cachedObject.a = currentDepth;
			}
		}

		// All nine values are read once through the source's realmGet$ methods and stored on the
		// copy.
		unmanagedObject.realmSet$gmtCreate(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$gmtCreate());
		unmanagedObject.realmSet$isRead(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$isRead());
		unmanagedObject.realmSet$locked(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$locked());
		unmanagedObject.realmSet$managerId(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$managerId());
		unmanagedObject.realmSet$messageId(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$messageId());
		unmanagedObject.realmSet$title(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$title());
		unmanagedObject.realmSet$type(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$type());
		unmanagedObject.realmSet$icon(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$icon());
		unmanagedObject.realmSet$content(((DoctorMessageListbeanRealmProxyInterface) realmObject).realmGet$content());
		return unmanagedObject;
	}

	/**
	 * Returns "Invalid object" when RealmObject.isValid reports false, before any getter runs.
	 * Otherwise it lists the fields in column order, for example DoctorMessageListbean =
	 * [{gmtCreate:null},{isRead:0},...,{content:null}].
	 */
	@Override
	public String toString() {
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("DoctorMessageListbean = [");
		stringBuilder.append("{gmtCreate:");
		// A null String is printed as the text null. A non-null value makes the getter run twice.
		stringBuilder.append(realmGet$gmtCreate() != null ? realmGet$gmtCreate() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{isRead:");
		stringBuilder.append(realmGet$isRead());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{locked:");
		stringBuilder.append(realmGet$locked());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{managerId:");
		stringBuilder.append(realmGet$managerId());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{messageId:");
		stringBuilder.append(realmGet$messageId());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{title:");
		stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{type:");
		stringBuilder.append(realmGet$type());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{icon:");
		stringBuilder.append(realmGet$icon());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{content:");
		stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Combines the W() value, the table's U() value and the row index with the 17/31 scheme. These
	 * are the same three values that equals compares, so equal proxies get equal hashes. Example
	 * with both strings null and row index 5: 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5
	 * = 506452.
	 */
	@Override
	public int hashCode() {
		String realmName = proxyState.g().W();
		String tableName = proxyState.h().getTable().U();
		long index = proxyState.h().getIndex();

		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit index into 32 bits by XOR of its two halves. Index 2^32 + 1 gives 0,
		// the same as index 0.
		result = 31 * result + (int) (index ^ (index >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they are of exactly this class and share the W() value, the
	 * table's U() value and the row index. Field values are not compared. The getClass test means
	 * subclasses and plain DoctorMessageListbean objects never compare equal to a proxy.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		DoctorMessageListbeanRealmProxy aDoctorMessageListbean = (DoctorMessageListbeanRealmProxy)o;

		String path = proxyState.g().W();
		String otherPath = aDoctorMessageListbean.proxyState.g().W();
		// Null-safe comparison: two nulls match, and null against a non-null value does not.
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = proxyState.h().getTable().U();
		String otherTableName = aDoctorMessageListbean.proxyState.h().getTable().U();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		// Compared last, after path and table name, so equal indices in different tables or realms
		// do not match.
		if (proxyState.h().getIndex() != aDoctorMessageListbean.proxyState.h().getIndex()) return false;

		return true;
	}
}
