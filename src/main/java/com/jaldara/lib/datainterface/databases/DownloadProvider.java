package com.jaldara.lib.datainterface.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaldara.lib.common.beanutils.BeanUtils;
import com.jaldara.lib.common.beanutils.BeanUtilsHandler;
import com.jaldara.lib.common.utils.Cachable;
import com.jaldara.lib.datainterface.domain.GameItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载的DBProvider
 */
public class DownloadProvider {

    /**
     * 版本号
     */
    private static final int DB_VERSION = 6;
    /**
     * 数据库名称
     */
    private static final String DB_NAME = "download.db";
    /**
     * 数据表名
     */
    private static final String DB_TABLE_NAME = "downloads";
    /**
     * 实体类对应类型
     */
    private static final Class<GameItem> clazz = GameItem.class;
    /**
     * 实体类所有可缓存属性
     */
    private static final List<String> properties = BeanUtils.findAllProperties(clazz, new BeanHandler()); // 实体类中需要持久化的属性
    /**
     * 数据库帮助类
     */
    private DownloadDatabaseHelper mOpenHelper;
    /**
     * 数据库所有列名
     */
    private List<String> columns;

    /**
     * Opening the helper runs onCreate or onUpgrade as needed before the table is read.
     */
    public DownloadProvider(Context context) {

        mOpenHelper = new DownloadDatabaseHelper(context);
        SQLiteDatabase database = mOpenHelper.getReadableDatabase();
        // Columns come from the live table rather than from properties, so insert and update write
        // only fields the table really has.
        Cursor cursor = database.rawQuery("select * from " + DB_TABLE_NAME, null);
        String[] cs = cursor.getColumnNames();
        columns = Arrays.asList(cs);

    }

    /**
     * Deletes by appid matched against _key; failures are only logged.
     */
    public void delete(GameItem value) {

        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = mOpenHelper.getWritableDatabase();
            // escapeSql doubles quotes, so a key like O'Brien becomes 'O''Brien' inside the
            // literal.
            sqLiteDatabase.execSQL("delete from " + DB_TABLE_NAME + " where " + Downloads.Columns._KEY + "='" + escapeSql(value.getAppid()) + "'");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                sqLiteDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Inserts a new row, or updates it when its key already exists; failures are only logged.
     */
    public void insert(GameItem value) {

        try {
            String key = String.valueOf(value.getAppid());
            // The stored type is forced to DOWNLOADING on both the insert and the update path, so
            // re-adding an item resets its state.
            value.setType(Downloads.TYPE.DOWNLOADING);
            // _key is the primary key, so a second plain insert with the same appid would fail; an
            // existing row is updated instead.
            if (equalsItem(key)) {
                update(value);
                return;
            }
            SQLiteDatabase sqliteDatabase = mOpenHelper.getWritableDatabase();
            String sql = createInsertSqlStatement(key, value, sqliteDatabase); // 生成插入SQL
            sqliteDatabase.execSQL(sql); // 执行插入SQL语句
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the table has no rows and null when the read fails.
     */
    public List<GameItem> queryAll() {
        SQLiteDatabase db = null;
        Cursor query = null;
        try {
            db = mOpenHelper.getReadableDatabase();
            query = db.rawQuery("select * from " + DB_TABLE_NAME, null);
            List<GameItem> ts = new ArrayList<GameItem>();
            while (query.moveToNext()) {

                GameItem value = createValue(properties, query); // 将属性获取值并合并成一个实体类
                ts.add(value);

            }
            return ts;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                query.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike queryAll, this also passes each row's raw type column beside the built item.
     */
    public void query(QueryListener listener) {
        SQLiteDatabase db = null;
        Cursor query = null;
        try {
            db = mOpenHelper.getReadableDatabase();
            query = db.rawQuery("select * from " + DB_TABLE_NAME, null);
            while (query.moveToNext()) {

                int Type = query.getInt(query.getColumnIndex(Downloads.Columns.DOWNLOAD_TYPE));

                GameItem value = createValue(properties, query); // 将属性获取值并合并成一个实体类

                listener.onLoad(value, Type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                query.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static interface QueryListener {
        public abstract void onLoad(GameItem download, int type);
    }

    /**
     * Only the first matching row is used. With no match the cursor has no current row, the first
     * column read throws, and null is returned.
     */
    public GameItem queryItem(String key) {
        SQLiteDatabase db = null;
        Cursor query = null;
        try {
            db = mOpenHelper.getReadableDatabase();
            query = db.rawQuery("select * from " + DB_TABLE_NAME + " where " + Downloads.Columns._KEY + "=?", new String[]{key});

            query.moveToNext(); // 只能有一个值

            GameItem value = createValue(properties, query); // 将属性获取值并合并成一个实体类
            return value;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                query.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * True when at least one row has this key. False also means the lookup itself failed.
     */
    public boolean equalsItem(String key) {
        SQLiteDatabase db = null;
        Cursor query = null;
        try {
            db = mOpenHelper.getReadableDatabase();
            query = db.rawQuery("select * from " + DB_TABLE_NAME + " where " + Downloads.Columns._KEY + "=?", new String[]{key});
            return query.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                query.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Rewrites every stored column of the row whose _key equals appid. With no such row nothing
     * changes.
     */
    public void update(GameItem value) {

        try {
            SQLiteDatabase sqliteDatabase = mOpenHelper.getWritableDatabase();
            String sql = createUpdateSqlStatement(String.valueOf(value.getAppid()), value); // 创建更新的SQL
            sqliteDatabase.execSQL(sql); // 执行更新SQL
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(Object v) {
        return String.valueOf(v).replace("'", "''");
    }

    /**
     * 根据属性查询游标并设置实体类相应属性的值组成实体类
     *
     * @param properties
     * @param c
     * @return
     * @throws Exception
     */
    private GameItem createValue(List<String> properties, Cursor c) throws Exception {

        GameItem value = clazz.newInstance();
        for (String field : properties) { // 遍历所有属性

            Class<?> findPropertiesType = BeanUtils.findPropertiesType(clazz, field);

            int index = c.getColumnIndex(field);

            Object o = null;
            if (index != -1) {

                if (findPropertiesType == String.class)
                    o = c.getString(index);

                if (findPropertiesType == int.class || findPropertiesType == Integer.class)
                    o = c.getInt(index);

                if (findPropertiesType == long.class || findPropertiesType == Long.class)
                    o = c.getLong(index);

                // Booleans are stored as numbers, and any nonzero value reads back as true.
                if (findPropertiesType == boolean.class || findPropertiesType == Boolean.class) {
                    int anInt = c.getInt(index);
                    o = anInt != 0;
                }
                if (findPropertiesType == double.class || findPropertiesType == Double.class)
                    o = c.getDouble(index);

                if (findPropertiesType == float.class || findPropertiesType == Float.class)
                    o = c.getFloat(index);

                if (findPropertiesType == short.class || findPropertiesType == Short.class)
                    o = c.getShort(index);

                // Arrays are stored joined with "@", so "a@b" reads back as {"a","b"}. An element
                // that contains "@" splits into extra elements. An empty string leaves the
                // property unset.
                if (findPropertiesType == String[].class) {
                    String string = c.getString(index);
                    if (string.length() > 0)
                        o = string.split("@");
                }

                // A failure to set one property is logged and the remaining properties still load.
                if (o != null)
                    try {
                        BeanUtils.pushValue(field, o, value); // 设置属性的值
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

        }

        return value;
    }

    /**
     * 创建更新语句
     *
     * @param key   主键
     * @param value 实体类
     * @return 语句
     * @throws Exception
     */
    private String createUpdateSqlStatement(String key, GameItem value) throws Exception {

        StringBuilder sb = new StringBuilder("update "); // 更新语句
        sb.append(DB_TABLE_NAME).append(" set ");
        for (String field : properties) {

            if (columns.contains(field)) {  // 只有数据库中存在的字段才进行更新

                Object v = BeanUtils.getValue(field, clazz, value); // 获取实体类中的值
                if (v != null) {  // 如果字段属性不为空

                    if (v.getClass() == String[].class) { // 如果为字符串数组,则采用@作为连接号

                        String[] values = (String[]) v;
                        StringBuilder arraySb = new StringBuilder();

                        for (int i = 0; i < values.length; i++)
                            arraySb.append(values[i]).append("@");
                        if (arraySb.length() > 0)
                            arraySb.deleteCharAt(arraySb.length() - 1);
                        // An empty array joins to an empty string, which createValue reads back as
                        // an unset array.
                        sb.append(field).append("=").append("'").append(escapeSql(arraySb)).append("',");

                    } else
                        sb.append(field).append("=").append("'").append(escapeSql(v)).append("',");

                } else
                    sb.append(field).append("=").append("'").append("").append("',");

            }
        }
        sb.deleteCharAt(sb.length() - 1); // 删除末尾","
        sb.append(" where ").append(Downloads.Columns._KEY).append("='").append(escapeSql(key)).append("'"); // 根据_key确定唯一值
        return sb.toString();
    }

    /**
     * 创建插入语句
     *
     * @param key      主键
     * @param value    实体类
     * @param database 数据库
     * @return 插入语句
     * @throws Exception
     */
    private String createInsertSqlStatement(String key, GameItem value, SQLiteDatabase database) throws Exception {

        StringBuilder sb = new StringBuilder();
        sb.append("insert into ").append(DB_TABLE_NAME).append(" (").append(Downloads.Columns._KEY).append(",");

        StringBuilder valueSb = new StringBuilder(" values(");

        valueSb.append("'").append(escapeSql(key)).append("'").append(",");

        for (String field : properties) {

            if (columns.contains(field)) { // 只有数据库中存在的字段才进行读取

                sb.append(field).append(",");
                Object v = BeanUtils.getValue(field, clazz, value); // 获取实体类中的值
                if (v != null) {  // 如果字段属性不为空

                    if (v.getClass() == String[].class) { // 如果为字符串数组,则采用@作为连接号

                        String[] values = (String[]) v;
                        StringBuilder arraySb = new StringBuilder();
                        for (int i = 0; i < values.length; i++) {

                            arraySb.append(values[i]).append("@");

                        }
                        if (arraySb.length() > 0)
                            arraySb.deleteCharAt(arraySb.length() - 1);
                        valueSb.append("'").append(escapeSql(arraySb)).append("',");

                    } else
                        valueSb.append("'").append(escapeSql(v)).append("',");

                } else
                    valueSb.append("'").append("").append("',");
            }
        }
        sb.deleteCharAt(sb.length() - 1); // 删除末尾","
        valueSb.deleteCharAt(valueSb.length() - 1); // 删除末尾","

        sb.append(")");
        valueSb.append(")");
        sb.append(" ").append(valueSb.toString()); // 拼接sql语句

        return sb.toString();
    }

    /**
     * Picks which bean properties are persisted and become table columns.
     */
    private static final class BeanHandler implements BeanUtilsHandler {

        @Override
        public boolean confim(Method method) {

            // A property without @Cachable is always persisted; with it, only when its value is
            // true.
            Cachable cachable = method.getAnnotation(Cachable.class); // 寻找是否存在注解
            if (cachable == null)
                return true; // 不存在直接返回true

            return cachable.value();  //返回注解值
        }

    }

    /**
     * 负责 创建与更新数据库表
     */
    private static final class DownloadDatabaseHelper extends SQLiteOpenHelper {

        public DownloadDatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db, DB_TABLE_NAME); // 创建下载表
        }

        /**
         * Each old version enters exactly one branch, and that branch adds only the columns that
         * version lacks. A new DB_VERSION needs its new columns added to every branch plus a
         * branch for the previous version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            try {
                // Version 1 has none of the later columns, so it also needs contentlength and
                // returns early.
                if (oldVersion == 1) { // 由于变量版本号属于添加功能,所以不需要进行表重建

                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN contentlength LONG default -1;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN source LONG default 0;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN taskId LONG default 0;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN session TEXT ;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN downloadUseTime LONG default 0;");
                    return;
                }


                // Here this means versions 2 and 3, which already have contentlength.
                if (oldVersion <= 3) {
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN source LONG default 0;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN taskId LONG default 0;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN session TEXT ;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN downloadUseTime LONG default 0;");

                }

                if (oldVersion == 4) {
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN taskId LONG default 0;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN session TEXT ;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN downloadUseTime LONG default 0;");
                }
                if (oldVersion == 5) {
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN session TEXT ;");
                    db.execSQL("ALTER TABLE " + DB_TABLE_NAME + " ADD COLUMN downloadUseTime LONG default 0;");
                }

            } catch (Throwable t) {
                t.printStackTrace();
                try {
                    dropTable(db, DB_TABLE_NAME);
                    createTable(db, DB_TABLE_NAME);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        private void dropTable(SQLiteDatabase db, String name) {

            db.execSQL("drop table " + name); // 删除数据表

        }

        /**
         * A freshly created table gets a column for every persisted property, including ones no
         * upgrade step adds.
         */
        private void createTable(SQLiteDatabase db, String name) {
            String sqlCreateStatement = generateSqlCreateStatement(properties, name); // 创建数据表
            db.execSQL(sqlCreateStatement);

        }

        /**
         * 根据实体内参数创建数据库语句
         *
         * @param fields    字段
         * @param tableName 表名称
         * @return 创建语句
         */
        private String generateSqlCreateStatement(List<String> fields, String tableName) {
            StringBuilder sb = new StringBuilder();
            sb.append("create table " + tableName + "(" + Downloads.Columns._KEY + " TEXT primary key,");
            for (String field : fields) {
                sb.append(field).append(",");
            }
            sb.deleteCharAt(sb.length() - 1); // 删除末尾","
            sb.append(")");

            String dbStatement = sb.toString();
            return dbStatement;
        }

    }


}
