// Stand-in for Google+'s People API types (LoadPeopleResult: b() status, c() person buffer) and the
// People API itself (a(client, token) load visible people, a(client) current person).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.person.Person;
import com.google.android.gms.plus.person.PersonBuffer;

import java.util.Collections;

import fentario.standin.sdk.LocalAccount;

public final class People {

    public interface LoadPeopleResult {
        Status b();

        PersonBuffer c();
    }

    /** Visible people of the local account: none. */
    public PendingResult<LoadPeopleResult> a(GoogleApiClient client, String pageToken) {
        // Every load answers an empty person buffer and ignores the page token, unlike the real
        // Plus API, which returns the account's visible people.
        final boolean ok = client.d();
        return new PendingResult<LoadPeopleResult>(new LoadPeopleResult() {
            @Override
            public Status b() {
                return new Status(ok ? 0 : 4);
            }

            @Override
            public PersonBuffer c() {
                return new PersonBuffer(Collections.<Person>emptyList());
            }
        });
    }

    /** The signed-in person, or null when the client is not connected. */
    public Person a(GoogleApiClient client) {
        if (!client.d()) {
            return null;
        }
        // Apart from the id, each field of this person is a fixed value here, not read from a real
        // profile.
        return new Person() {
            @Override
            public String d() {
                return "";
            }

            @Override
            public int e() {
                return 2;
            }

            @Override
            public String f() {
                return LocalAccount.id("Google");
            }

            @Override
            public a_3 g() {
                return new a_3() {
                    @Override
                    public String d() {
                        return "";
                    }
                };
            }

            @Override
            public b_2 h() {
                return new b_2() {
                    @Override
                    public String d() {
                        return "user";
                    }

                    @Override
                    public String e() {
                        return "Local Google";
                    }
                };
            }
        };
    }
}
