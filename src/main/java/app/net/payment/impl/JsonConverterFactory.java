/*
 * ApiClient plugs this into Retrofit, which asks responseBodyConverter once per declared return
 * type; the first branch that fits supplies the reader. A fresh libGDX Json is made for each
 * answer, so no reader state is shared between OkHttp threads.
 */
package app.net.payment.impl;

import com.badlogic.gdx.utils.Json;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's answers: a String result is the body's text as it came, a data class or a
 * list of them is read from the body's JSON with libGDX's Json, fields by name, unknown fields
 * ignored.
 */
final class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Checked before the Class branch, since String is itself a Class and would otherwise be
        // handed to Json.
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws IOException {
                    return body.string();
                }
            };
        }
        // Any other concrete class, such as AlipayQROrder or StringResponse, is read as one JSON
        // object.
        if (type instanceof Class) {
            final Class<?> klass = (Class<?>) type;
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    return parse(klass, null, body.string());
                }
            };
        }
        // Only List<X> with a plain class X is handled; for example, List<CdkeyInfo> becomes
        // parse(ArrayList.class, CdkeyInfo.class, text).
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type element = parameterized.getActualTypeArguments()[0];
            if (parameterized.getRawType() == List.class && element instanceof Class) {
                final Class<?> elementClass = (Class<?>) element;
                return new Converter<ResponseBody, Object>() {
                    @Override
                    public Object convert(ResponseBody body) throws IOException {
                        return parse(ArrayList.class, elementClass, body.string());
                    }
                };
            }
        }
        // Returning null lets Retrofit try later factories; with none, building the call throws
        // IllegalArgumentException, which enqueue's catch passes to onFailure.
        return null;
    }

    static Object parse(Class<?> type, Class<?> elementType, String text) throws IOException {
        Json json = new Json();
        // Extra fields the server adds are skipped instead of failing the read.
        json.setIgnoreUnknownFields(true);
        try {
            // A null elementType is used for single objects, where no element class applies.
            return json.fromJson(type, elementType, text);
        } catch (RuntimeException e) {
            // libGDX Json signals errors with a runtime SerializationException; wrapping it as an
            // IOException makes Retrofit deliver it to onFailure.
            throw new IOException("unreadable answer for " + type.getSimpleName() + ": " + e.getMessage(), e);
        }
    }
}
