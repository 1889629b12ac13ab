package document.serializer;

import org.bson.BsonDocument;
import org.bson.codecs.configuration.CodecRegistry;

/**
 * Serializes a document to a BsonDocument
 */
public interface BsonDocumentSerializer {
    /**
     * Converts this object to a BsonDocument
     *
     * @param clazz the class of the document
     * @param codecRegistry the codec registry
     * @return the BsonDocument
     */
    <TDocument> BsonDocument toBsonDocument(Class<TDocument> clazz, CodecRegistry codecRegistry);
}
