// Stand-in for Google+'s PersonBuffer (obfuscated b() = getCount, b(i) = get, c() = release).
package com.google.android.gms.plus.person;

import java.util.ArrayList;
import java.util.List;

public final class PersonBuffer {
    private final List<Person> people = new ArrayList<Person>();

    public PersonBuffer(List<Person> people) {
        this.people.addAll(people);
    }

    public int b() {
        return people.size();
    }

    public Person b(int index) {
        return people.get(index);
    }

    public void c() {
        people.clear();
    }
}
