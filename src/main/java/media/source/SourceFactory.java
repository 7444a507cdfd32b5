package media.source;

import app.settings2.EditorHelper;
import com.bumptech.glide.util.pool.FactoryPools;

public abstract class SourceFactory {
  /**
   * Created once at class load and passed to every object that create builds.
   */
  public static final EditorHelper bufferPool = new EditorHelper(10);

  /**
   * Tạo đối tượng mới từ một Allocator có kích thước capacity, source và bufferPool dùng chung.
   */
  public static <T extends FactoryPools.Poolable> androidx.core.util.Pools.Pool<T> create(int capacity, FactoryPools.Factory<T> source) {
    return FactoryPools.threadSafe(capacity, source, bufferPool);
  }


}
