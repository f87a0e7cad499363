package dravilio.baselib.shizhefei.view.listviewhelper;

/**
 * 列表的数据源, refresh 和 loadMore 在后台线程里调用
 */
public interface IDataSource<DATA> {

	/** 加载第一页 */
	DATA refresh() throws Exception;

	/** 加载下一页 */
	DATA loadMore() throws Exception;

	/** 是否还有下一页 */
	boolean hasMore();
}
