package a1;

/**
 * One method that receives a key, content, composer and int flags.
 */
public interface e_2 {
   void a(Object key, x0.e_2 content, p0.p_2 composer, int flags);
}
