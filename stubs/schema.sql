-- The stand-ins' database: the daily list that get.php serves and the versions that the store
-- page lists. stubs/start loads it anew at each start.
CREATE TABLE daily (
    id INT AUTO_INCREMENT PRIMARY KEY,
    data TEXT NOT NULL
);

CREATE TABLE store_app (
    app_id VARCHAR(100) PRIMARY KEY,
    version VARCHAR(20) NOT NULL
);

INSERT INTO daily (data) VALUES
    ('Daily Horoscope: Aries - a good day to start something new. Lucky number 9, lucky colour red.'),
    ('Daily News: the full moon rises tonight; plans made today hold well.'),
    ('Question: Will I find a new job this year?\nAnswer: Yes, look for an offer in the third month.'),
    ('Lucky numbers today: 3, 12, 21, 30.');

INSERT INTO store_app (app_id, version) VALUES ('tts.ktr.dailylucky', '1.1');
