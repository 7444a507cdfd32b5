package media.source;

import app.settings2.EditorHelper;
import memory.Allocator;

public abstract class SourceFactory {
  /**
   * Created once at class load and passed to every object that create builds.
   */
  public static final EditorHelper bufferPool = new EditorHelper(10);

  /**
   * Tạo đối tượng mới từ một Allocator có kích thước capacity, source và bufferPool dùng chung.
   */
  public static q8.c_2 create(int capacity, ItemSource source) {
    return new q8.c_2(new Allocator(capacity), source, bufferPool);
  }


}
