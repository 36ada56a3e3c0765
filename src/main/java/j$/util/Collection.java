/*
 * Collection in the j$ package, adding removeIf, forEach, stream_2, parallelStream_2 and
 * spliterator_2 to j$.lang.Iterable.
 */
package j$.util;

import j$.lang.Iterable;
import j$.util.function.Consumer;
import j$.util.function.Predicate;
import j$.util.stream.Stream;

public interface Collection extends Iterable  {
  boolean removeIf(Predicate filter);
  
  Stream stream_2();
  
  Stream parallelStream_2();
  
  Spliterator spliterator_2();
  
  void forEach(Consumer action);
}
