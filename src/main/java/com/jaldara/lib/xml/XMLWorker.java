/*
 * Turns XML text into lists of beans using a pull parser, mapping child element names onto bean
 * properties through BeanPropertiesDescriptor. Each readBeanList variant runs the same event loop.
 * A start tag matching the bean tag creates a bean and points the descriptor at it, and text
 * inside a property element is trimmed and pushed. Array properties gather their item children
 * until the array's end tag, and the bean's end tag appends the bean to the result. The variants
 * differ in output: a list, a list plus a count, or listener callbacks that can reuse existing
 * beans by key.
 */
package com.jaldara.lib.xml;

import com.jaldara.lib.common.beanutils.BeanUtils;
import com.jaldara.lib.common.beanutils.domain.BeanPropertiesDescriptor;
import com.jaldara.lib.xml.exception.ConvertException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML解析类，解析出实体集合
 * 
 * 返回结构为
 * <p/>
 * 
 * <pre>
 * &lt;beanList&gt;
 * 	   &lt;bean key=&quot;keyValue&quot;&gt;
 *         &lt;field&gt;fieldValue&lt;/field&gt;
 *     &lt;/bean&gt;
 * &lt;/beanList&gt;
 * </pre>
 * 
 * <p>
 * 数组类型的字段，其值写在item子标签中，示例如下
 * 
 * <pre>
 * &lt;strList&gt;
 * 	&lt;item&gt;字符串1&lt;/item&gt;
 *  &lt;item&gt;字符串2&lt;/item&gt;
 * &lt;/strList&gt;
 * </pre>
 * 
 */
public class XMLWorker {

	/**
	 * 解析xml内容
	 * 
	 * @param xml
	 *            解析内容
	 * @param convertClass
	 *            解析后的对象类型
	 * @param countTag
	 *            统计标签
	 * @return 实体集合与统计数字
	 * @throws ConvertException
	 *             解析失败
	 */
	public static <T> Object[] readBeanList(String xml, Class<T> convertClass,
			String countTag) throws ConvertException {
		// The bean element name comes from the class's simple name via
		// BeanUtils.lowerCaseFieldName, and tags are compared with case-sensitive equals.
		String mTag = BeanUtils.lowerCaseFieldName(convertClass.getSimpleName());
		List<T> beans = null;
		try {
			BeanPropertiesDescriptor propertiesDescriptor = new BeanPropertiesDescriptor(
					convertClass, true);
			XmlPullParser pullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int t = pullParser.getEventType();
			T bean = null;
			String fieldName = null;
			String arrayTag = null;
			List<Object> arrayList = null;
			int count = 0;
			// Returned as {count, beans}, with an Integer at index 0 and the bean List at index 1.
			Object[] values = new Object[2];

			while (t != XmlPullParser.END_DOCUMENT) {
				switch (t) {
				case XmlPullParser.START_DOCUMENT:
					beans = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						bean = convertClass.newInstance();
						propertiesDescriptor.updateBean(bean);
					}
					// Array properties are opened at the start tag, so the list exists before the
					// first item child's text arrives.
					if (!"item".equals(fieldName)
							&& propertiesDescriptor.isProperties(fieldName)
							&& propertiesDescriptor.isArray(fieldName)) {
						arrayTag = fieldName;
						arrayList = new ArrayList<Object>();
					}
					// Example: with countTag "total", <Total count="25"> matches
					// case-insensitively and sets count to 25. A missing attribute falls back to
					// 0, and a non-numeric one throws and surfaces as ConvertException.
					if (fieldName.equalsIgnoreCase(countTag)) {
						String v = pullParser.getAttributeValue(null, "count");
						if (v == null) {
							v = "0";
						}
						count = Integer.valueOf(v);
					}
					break;
				case XmlPullParser.TEXT:
					// fieldName is cleared at every end tag, so text between elements is ignored
					// and not pushed into the property that just closed.
					if (fieldName != null) {
						if ("item".equals(fieldName)) {
							arrayList.add(pullParser.getText().trim());
						} else if (propertiesDescriptor.isProperties(fieldName)) {
							// Text directly under an array element, such as whitespace before its
							// first item, starts a fresh list for that array.
							if (propertiesDescriptor.isArray(fieldName)) {
								arrayTag = fieldName;
								arrayList = new ArrayList<Object>();
							} else {
								propertiesDescriptor.push(fieldName,
										pullParser.getText().trim());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						beans.add(bean);
						bean = null;
					}
					// When the array element closes, the descriptor receives the trimmed item
					// strings as an Object[] in document order. The array state is then cleared so
					// the next array starts empty.
					if (fieldName != null && fieldName.equals(arrayTag)) {
						propertiesDescriptor.push(arrayTag, arrayList.toArray());
						arrayList = null;
						arrayTag = null;
					}
					fieldName = null;
					break;
				}
				t = pullParser.next();
			}
			values[0] = count;
			values[1] = beans;
			return values;
		} catch (Exception e) {
			throw new ConvertException(e);
		}
	}

	/**
	 * 解析xml内容
	 * 
	 * @param xml
	 *            解析内容
	 * @param convertClass
	 *            解析后的对象类型
	 * @return 实体集合
	 * @throws ConvertException
	 *             解析失败
	 */
	public static <T> ArrayList<T> readBeanList(String xml, Class<T> convertClass)
			throws ConvertException {
		// Runs the same loop as the count variant without the count-tag handling. The list created
		// at START_DOCUMENT is an ArrayList, which makes the cast on return hold.
		String mTag = BeanUtils.lowerCaseFieldName(convertClass.getSimpleName());
		List<T> beans = null;
		try {
			BeanPropertiesDescriptor propertiesDescriptor = new BeanPropertiesDescriptor(
					convertClass, true);
			XmlPullParser pullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int t = pullParser.getEventType();
			T bean = null;
			String fieldName = null;
			String arrayTag = null;
			List<Object> arrayList = null;

			while (t != XmlPullParser.END_DOCUMENT) {
				switch (t) {
				case XmlPullParser.START_DOCUMENT:
					beans = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						bean = convertClass.newInstance();
						propertiesDescriptor.updateBean(bean);
					}
					if (!"item".equals(fieldName)
							&& propertiesDescriptor.isProperties(fieldName)
							&& propertiesDescriptor.isArray(fieldName)) {
						arrayTag = fieldName;
						arrayList = new ArrayList<Object>();
					}
					break;
				case XmlPullParser.TEXT:
					if (fieldName != null) {
						if ("item".equals(fieldName)) {
							arrayList.add(pullParser.getText().trim());
						} else if (propertiesDescriptor.isProperties(fieldName)) {
							if (propertiesDescriptor.isArray(fieldName)) {
								arrayTag = fieldName;
								arrayList = new ArrayList<Object>();
							} else {
								propertiesDescriptor.push(fieldName,
										pullParser.getText().trim());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						beans.add(bean);
						bean = null;
					}
					if (fieldName != null && fieldName.equals(arrayTag)) {
						propertiesDescriptor.push(arrayTag, arrayList.toArray());
						arrayList = null;
						arrayTag = null;
					}
					fieldName = null;
					break;
				}
				t = pullParser.next();
			}
			return (ArrayList<T>) beans;
		} catch (Exception e) {
			throw new ConvertException(e);
		}
	}

	/**
	 * 通过监听器解析xml内容
	 * 
	 * @param xml
	 *            解析内容
	 * @param listener
	 *            监听器
	 */
	public static <T> void readBeanList(final String xml,
			final XmlListener<T> listener) {
		// Callback variant of the same loop: results, counts and failures go to the listener
		// instead of being returned or thrown.
		final Class<T> convertClass = listener.getConvertClass();
		final String mTag = BeanUtils.lowerCaseFieldName(convertClass
				.getSimpleName());
		final String countTag = listener.getCountTag();
		try {
			BeanPropertiesDescriptor propertiesDescriptor = new BeanPropertiesDescriptor(
					convertClass, true);
			XmlPullParser pullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int t = pullParser.getEventType();
			T bean = null;
			String fieldName = null;
			String arrayTag = null;
			List<Object> arrayList = null;

			List<T> beans = null;
			String key = null;
			// isLoad is true while the current bean is built from XML and false while a bean
			// supplied by onKeyLoad is reused. It keeps its value until the next bean start tag.
			boolean isLoad = true;
			while (t != XmlPullParser.END_DOCUMENT) {
				switch (t) {
				case XmlPullParser.START_DOCUMENT:
					beans = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						try {
							// A missing key attribute yields null, which is still passed to
							// onKeyLoad.
							key = pullParser.getAttributeValue(null, "key");
						} catch (Exception e) {
							e.printStackTrace();
						}
						bean = listener.onKeyLoad(key);
						// Example: if onKeyLoad("7") returns a cached bean, isLoad becomes false,
						// its child text is skipped and the cached object is appended unchanged.
						// If it returns null, a new instance is filled from the XML and later
						// passed through onNewLoad.
						isLoad = bean == null;
						if (isLoad) {
							bean = convertClass.newInstance();
							propertiesDescriptor.updateBean(bean);
						}
					}
					if (isLoad && !"item".equals(fieldName)
							&& propertiesDescriptor.isProperties(fieldName)
							&& propertiesDescriptor.isArray(fieldName)) {
						arrayTag = fieldName;
						arrayList = new ArrayList<>();
					}
					if (fieldName.equalsIgnoreCase(countTag)) {
						try {
							// An absent or non-numeric count makes Integer.valueOf throw, which is
							// swallowed here, so onCountLoad is simply not called.
							int v = Integer.valueOf(pullParser
									.getAttributeValue(null, "count"));
							listener.onCountLoad(v);
						} catch (Exception e) {
						}

					}
					break;
				case XmlPullParser.TEXT:
					if (!isLoad) {
						break;
					}
					if (fieldName != null) {
						if ("item".equals(fieldName)) {
							arrayList.add(pullParser.getText().trim());
						} else if (propertiesDescriptor.isProperties(fieldName)) {
							if (propertiesDescriptor.isArray(fieldName)) {
								arrayTag = fieldName;
								arrayList = new ArrayList<>();
							} else {
								propertiesDescriptor.push(fieldName,
										pullParser.getText().trim());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					fieldName = pullParser.getName();
					if (mTag.equals(fieldName)) {
						if (isLoad) {
							// Only beans built from XML pass through onNewLoad, and the list keeps
							// its return value rather than the parsed instance.
							bean = listener.onNewLoad(key, bean);
						}
						beans.add(bean);
						bean = null;
					}
					if (fieldName != null && fieldName.equals(arrayTag)) {
						propertiesDescriptor.push(arrayTag, arrayList.toArray());
						arrayList = null;
						arrayTag = null;
					}
					fieldName = null;
					break;
				}
				t = pullParser.next();
			}
			// onLoaded is reached only after END_DOCUMENT. Any exception skips it and calls
			// onError instead, and the beans parsed so far are not reported.
			listener.onLoaded(beans);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError();
		}
	}

	public void reset() {
	}

	/**
	 * Call order during one parse: getConvertClass and getCountTag are read once before parsing,
	 * and onKeyLoad runs at each bean start tag. onCountLoad runs when the count tag carries a
	 * numeric count, onNewLoad at the end of each bean built from XML, then onLoaded, or onError
	 * on failure.
	 */
	public interface XmlListener<T> {
		/**
		 * 解析完毕
		 * 
		 * @param datas
		 *            数据
		 */
		public void onLoaded(List<T> datas);

		/**
		 * 对某一个键值对进行处理
		 * 
		 * @param key
		 *            键
		 * @return 实体
		 */
		public T onKeyLoad(String key);

		/**
		 * 新创建实体
		 * 
		 * @param key
		 *            主键
		 * @param t
		 *            实体
		 * @return 实体
		 */
		public T onNewLoad(String key, T t);

		/**
		 * 获取解析到的对象类型
		 * 
		 * @return 对象类型
		 */
		Class<T> getConvertClass();

		/**
		 * 获取数量标签
		 * 
		 * @return 数量标签
		 */
		String getCountTag();

		/**
		 * 统计数量
		 * 
		 * @param count
		 *            总数
		 */
		void onCountLoad(int count);

		/**
		 * 解析过程出现异常
		 */
		public void onError();

	}
}
