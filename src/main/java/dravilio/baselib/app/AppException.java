/*
 * Exception that wraps a caught cause and tags it as a network or JSON failure. Instances come
 * only from the two factories, and getType tells callers which kind it is.
 */
package dravilio.baselib.app;

/**
 * 应用异常: 网络、解析等
 */
@SuppressWarnings("serial")
public class AppException extends Exception {

	public static final int TYPE_NETWORK = 1;
	public static final int TYPE_JSON = 2;

	private final int type;

	private AppException(int type, Exception e) {
		super(e);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public static AppException network(Exception e) {
		return new AppException(TYPE_NETWORK, e);
	}

	public static AppException json(Exception e) {
		return new AppException(TYPE_JSON, e);
	}
}
