// Stand-in for Fabric's obfuscated SerializationStrategy (b.a.a.a.a.f.d): a(String) deserialize,
// a(Object) serialize.
package b.a.a.a.a.f;

public interface d {
    Object a(String serialized);

    String a(Object object);
}
